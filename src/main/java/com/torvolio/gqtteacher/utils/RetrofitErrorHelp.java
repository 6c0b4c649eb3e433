/*
 * Turns a Retrofit 1 RetrofitError into a short Chinese message for the user.
 * getRetrofitErrorMessage first prints any response body to standard output through
 * inputStream2String, then picks the text only from the type of the error's cause. The static
 * block configures the shared ObjectMapper once, when the class loads.
 */
package com.torvolio.gqtteacher.utils;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.ConnectException;
import java.net.SocketTimeoutException;

import retrofit.RetrofitError;
import retrofit.converter.ConversionException;

/**
 * Retrofit使用的过程当中，发出请求时，可能会发生的错误处理类。
 */
public class RetrofitErrorHelp {
    private static ObjectMapper objectMapper = new ObjectMapper();

    static {
        objectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);//转换成对象时，忽略json有但是对象没有的属性，防止后台比客户端多字段而报错。
        objectMapper.configure(DeserializationFeature.ACCEPT_SINGLE_VALUE_AS_ARRAY, true);//允许把json里面的单个值当成数组处理。
        objectMapper.setSerializationInclusion(JsonInclude.Include.NON_NULL);//序列化时忽略值为null的属性。

    }

    /**
     * 把RetrofitError里面包含的错误提示信息，取出来，方便统一处理和查看。
     *
     * @param error 错误对象
     * @return 错误提示信息文本
     */
    public static String getRetrofitErrorMessage(RetrofitError error) {
        // The response and its body are each checked for null, as when the request never got a
        // reply, before the body is read.
        if (error.getResponse() != null) {
            if (error.getResponse().getBody() != null) {
                try {
                    String text = inputStream2String(error.getResponse().getBody().in());

                    System.out.println(text);
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }
        }

        String message;
        // A ConnectException gives the connect text, a SocketTimeoutException the timeout text, a
        // ConversionException the parse text, any other RuntimeException the runtime text, any
        // other cause the generic request text, and a null cause the unknown text.
        Throwable cause = error.getCause();
        if (cause != null) {
            if (cause instanceof ConnectException) {
                message = "无法连接到服务器，请重试！";
            } else if (cause instanceof SocketTimeoutException) {
                message = "请求超时，请重试！";
            } else if (cause instanceof ConversionException) {
                message = "数据解析异常！";
            } else if (cause instanceof RuntimeException) {
                message = "程序运行异常！";
            } else {
                message = "请求异常！";
            }
        } else {
            message = "未知异常！";
        }
        return message;
    }

    /**
     * Reads one byte at a time until read returns -1, then decodes the bytes with the platform
     * default charset, so an empty stream gives an empty string.
     */
    public static String inputStream2String(final InputStream inputStream) throws IOException {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        while (true) {
            int b = inputStream.read();
            if (b == -1)
                break;
            outputStream.write(b);
        }

        return outputStream.toString();
    }

}
