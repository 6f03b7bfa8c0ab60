/*
 * Receives the outcome of an enqueued call, either an IOException or a response.
 */
package net.jalvovia;

import java.io.IOException;

public interface Callback {

    void onFailure(Call call, IOException e);

    void onResponse(Call call, Response response);

}
