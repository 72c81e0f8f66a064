/*
 * Declares an empty public class with no fields or methods at all.
 */
package com.oblevio.registry.ua;

public class UANotificationBuilder {
}
