package com.beldafen.superlib.common;

/**
 * Extend data of FunPackSdk.submitExtendData. The channels take it as it is.
 */
public class GameData {
}
