/*
 * Declares two event constants, onPageExit and onClosePay, carrying no data.
 */
package com.sdk.pay.models.event;

public enum PayCode {

    onPageExit,

    onClosePay

}
