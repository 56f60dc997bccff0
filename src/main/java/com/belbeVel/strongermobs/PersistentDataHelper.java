/*
 * Returns an entity's class_2487 tag by casting it to PersistentDataAccess, so any class_1309
 * lacking that interface throws ClassCastException.
 */
package com.belbeVel.strongermobs;

import net.minecraft.class_1309;
import net.minecraft.class_2487;

public class PersistentDataHelper {
    public static class_2487 getPersistentData(class_1309 entity) {
        return ((PersistentDataAccess) entity).strongerMobs$getData();
    }

    public interface PersistentDataAccess {
        class_2487 strongerMobs$getData();
    }
}
