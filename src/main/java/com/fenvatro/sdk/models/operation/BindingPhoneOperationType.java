/*
 * Enumerates two binding-phone operation kinds, each carrying a fixed integer code.
 */
package com.fenvatro.sdk.models.operation;

public enum BindingPhoneOperationType {
  Nothing(0),
  Login(1);

  private final int value;

  BindingPhoneOperationType(final int newValue) {
    value = newValue;
  }
}
