package com.beldafen.superlib.listener;

/**
 * Activity callback that the game may register with the channel (FunPackSdk.setActivityCallback).
 */
public interface IActivityCallback {
}
