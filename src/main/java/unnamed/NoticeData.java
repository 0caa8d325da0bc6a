/*
 * Parsed body of the pay-notice request; NotificationHandler shows the message only when code is
 * 1.
 */
package unnamed;

final class NoticeData {
    int code;
    String message;
}
