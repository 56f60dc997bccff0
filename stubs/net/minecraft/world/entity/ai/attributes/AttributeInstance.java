// Stand-in for Minecraft: an entity's value of one attribute.
package net.minecraft.world.entity.ai.attributes;

public class AttributeInstance {
    public double baseValue;

    public AttributeInstance(double baseValue) { this.baseValue = baseValue; }

    public void m_22100_(double value) { baseValue = value; }
}
