// Stand-in for the Xiaomi game-center SDK's signed-in account; the app reads none of its fields.
package com.xiaomi.gamecenter.sdk.entry;

public class MiAccountInfo {
}
