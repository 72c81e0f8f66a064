/*
 * Declares the message-id and activity extra keys, and a message callback whose body does nothing.
 */
package com.oblevio.registry.ua;

import android.content.Context;
import android.os.Bundle;

public class PushReceiver {

    public static final String EXTRA_MESSAGE_ID_KEY = "_uamid";
    public static final String ACTIVITY_NAME_KEY = "activity";

    public void onMessage(Context context, Bundle message) {
    }
}
