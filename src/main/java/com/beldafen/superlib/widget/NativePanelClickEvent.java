/*
 * Called only after the panel is already hidden, from the close button's click.
 */
package com.beldafen.superlib.widget;

/**
 * Told when the user closes the web panel of FunWebviewKit.
 */
public interface NativePanelClickEvent {

    void onClose();
}
