/*
 * Sets up a client-side initializer that loads only on the client and does no setup yet.
 */
package com.belbeVel.strongermobs.client;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class AAASStrongerMobsClient implements ClientModInitializer {
	@Override
	public void onInitializeClient() {
	}
}
