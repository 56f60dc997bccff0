// Stand-in for Minecraft: the status effects the mod uses.
package net.minecraft.world.effect;

/**
 * Effects here are bare named records, unlike Minecraft's registered effects with category and
 * color.
 */
public class MobEffects {
    public static final MobEffect f_19614_ = new MobEffect("poison");
    public static final MobEffect f_19613_ = new MobEffect("weakness");
    public static final MobEffect f_19597_ = new MobEffect("slowness");
    public static final MobEffect f_19612_ = new MobEffect("hunger");
    public static final MobEffect f_19599_ = new MobEffect("mining_fatigue");
    public static final MobEffect f_19615_ = new MobEffect("wither");
    public static final MobEffect f_19604_ = new MobEffect("nausea");
    public static final MobEffect f_216964_ = new MobEffect("darkness");
    public static final MobEffect f_19594_ = new MobEffect("bad_omen");
    public static final MobEffect f_19610_ = new MobEffect("blindness");
    public static final MobEffect f_19602_ = new MobEffect("instant_damage");
}
