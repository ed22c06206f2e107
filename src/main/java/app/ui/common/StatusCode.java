/*
 * Three status values, each with a fixed integer code: 0, 1 and 2 in declaration order.
 */
package app.ui.common;

public enum StatusCode {
    SUCCESS(0),  // 成功
    FAILED(1),   // 失败
    WARNING(2);  // 警告

    public final int code;

    StatusCode(int code) {
        this.code = code;
    }
}
