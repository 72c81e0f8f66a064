package com.oblevio.catalog;

/**
 * The push notification service as the tab controller drives it through its life cycle.
 */
public interface PushNotificationInterface {

	void start();

	void reStart();

	void stop();

	void destroy();
}
