/*
 * Enumerates three receive-detail kinds, each carrying a name equal to its own constant's
 * identifier.
 */
package com.fenvatro.sdk.models.packet.receive;

public enum ReceivePacketDetailsType {
  redEnvelope("redEnvelope"),
  liver("liver"),
  vip("vip");

  private final String name;

  ReceivePacketDetailsType(final String newName) {
    this.name = newName;
  }

  public final String getName() {
    return name;
  }
}
