package com.zy.yeque.http;

/**
 * Result of an ApiClient request, called on the main thread.
 */
public interface ResultListener {
    /**
     * The answer's code was 200: data is the answer's "data" as JSON text, response the whole answer.
     */
    void onSuccess(String data, String response);

    /**
     * Any other code, with the answer's "msg", or a failed connection.
     */
    void onFailure(String msg);
}
