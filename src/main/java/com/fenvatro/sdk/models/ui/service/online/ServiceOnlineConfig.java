/*
 * Settings type with no fields or methods, so it carries no data.
 */
package com.fenvatro.sdk.models.ui.service.online;

public class ServiceOnlineConfig {
}
