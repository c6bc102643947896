// Stand-in for the Zeus SDK's gift bag; nothing reads one.
package com.zeus.user.api.gift.entity;

public class GiftBagInfo {
}
