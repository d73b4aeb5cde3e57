// Stand-in for the iPayNow plugin loading view (never shown).
package com.ipaynow.plugin.view;

public interface IpaynowLoading {
}
