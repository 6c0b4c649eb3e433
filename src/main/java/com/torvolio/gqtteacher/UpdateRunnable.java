/*
 * Holds a password string and, when run, hands it to a new JacksonConverter's toBody, discarding
 * the result.
 */
package com.torvolio.gqtteacher;

import com.torvolio.gqtteacher.api.JacksonConverter;

public class UpdateRunnable implements Runnable {
    
	String teacherpwd;

	public UpdateRunnable(String teacherpwd){
		this.teacherpwd = teacherpwd;
	}
	public void run() {
        JacksonConverter jc = new JacksonConverter();
        jc.toBody(teacherpwd);
	}

}
