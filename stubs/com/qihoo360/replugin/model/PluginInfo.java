/*
 * Stand-in for the RePlugin plugin host framework's installed-plugin record
 * (com.qihoo360.replugin.model.PluginInfo); see RePlugin.java: none is ever installed.
 */
package com.qihoo360.replugin.model;

public final class PluginInfo {
    private PluginInfo() {
    }
}
