package net.pelnono.minecraftrp;

import net.neoforged.fml.common.Mod;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.neoforge.common.NeoForge;

@Mod(value = "minecraft_rp")
public class Modregistrar
{

    public Modregistrar()
    {
        register();
    }

    public static void register()
    {
        // Each class's @SubscribeEvent handlers must be on the NeoForge game bus for its handler
        // to run. This method is what puts them there.
        NeoForge.EVENT_BUS.register(Treefell2.class);
        // Agile is client-only: a dedicated server has no Minecraft class for it to load.
        if (FMLEnvironment.dist.isClient())
        {
            NeoForge.EVENT_BUS.register(Agile.class);
        }
        NeoForge.EVENT_BUS.register(Magicresistance.class);
        NeoForge.EVENT_BUS.register(Leafbreak.class);
    }
}
