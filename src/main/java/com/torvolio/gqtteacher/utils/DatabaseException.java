/*
 * Unchecked exception that DatabaseHelper throws in place of an SQLException when save or delete
 * fails.
 */
package com.torvolio.gqtteacher.utils;

public class DatabaseException extends RuntimeException {
    private static final long serialVersionUID = 1L;

}
