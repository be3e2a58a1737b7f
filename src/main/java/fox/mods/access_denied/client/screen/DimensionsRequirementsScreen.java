/*
 * Lists every registry entry whose id passes a name filter in a scrolling list with one button per
 * row. Each button shows a display name built from the id. The list is filled once, in its
 * constructor, from the client world's registry, and each entry is paired with the requirement
 * loaded for that id. Pressing a row's button closes the player's open screen and shows a
 * coming-soon message with the overlay flag set.
 */
package fox.mods.access_denied.client.screen;

import fox.mods.access_denied.requirements.DimensionRequirement;
import fox.mods.access_denied.requirements.DimensionRequirementsLoader;
import fox.mods.access_denied.utils.RegistriesUtils;

import java.util.List;

import net.minecraft.class_2561;
import net.minecraft.class_2874;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_364;
import net.minecraft.class_4185;
import net.minecraft.class_4265;
import net.minecraft.class_437;
import net.minecraft.class_5455;
import net.minecraft.class_6379;
import net.minecraft.class_6880;
import net.minecraft.class_7225;
import net.minecraft.class_746;
import net.minecraft.class_7924;

import org.jetbrains.annotations.Nullable;

public class DimensionsRequirementsScreen extends class_437 {

    private DimensionsList list;
    
	public DimensionsRequirementsScreen() {
      super(class_2561.method_43470(""));
	}

    @Override
    protected void method_25426() {
      super.method_25426();

      // Uses the screen width, the height less 30, a sixth of the height and 40 px rows; for
      // example, a 480x270 window gives 480, 240, 45 and 40.
      list = new DimensionsList(
            class_310.method_1551(),
            this.field_22789,
            this.field_22790 - 30,
            this.field_22790 / 6,
            40
      );

      method_37063(list);
    }

    @Override
    public void method_25394(class_332 gfx, int mouseX, int mouseY, float partialTicks) {
      // The parent render draws the background, then the list; the title comes after, over them.
      super.method_25394(gfx, mouseX, mouseY, partialTicks);

      // The title passed to super is empty, so this centred white line at y 15 is blank unless
      // field_22785 changes.
      gfx.method_27534(field_22793, field_22785, field_22789/2, 15, 0xffffff);
   }

    @Override
    public boolean method_25421() {
        return false;
    }
    
    /**
     * An id is dropped if its path contains "caves", "debug" or "flat" anywhere, so a path such as
     * "flat_lands" is dropped as well.
     */
    private static boolean isPlayableDimension(class_2960 id) {
        return !id.method_12832().contains("caves") && !id.method_12832().contains("debug") && !id.method_12832().contains("flat");
    }

    private class DimensionsList extends class_4265<DimensionEntry> {

        /**
         * A fixed row width that does not depend on the screen width.
         */
        private final int rowWidth = 220;

        public DimensionsList(
                class_310 mc,
                int width,
                int bottom,
                int top,
                int rowHeight
        ) {
            super(mc, width, bottom, top, rowHeight);

            // Reads mc.field_1687 directly, so the list can only be built while a client world is
            // loaded.
            class_5455 registryAccess = mc.field_1687.method_30349();
            class_7225.class_7226<class_2874> dimensionRegistry = registryAccess.method_46762(class_7924.field_41241);

            // 遍历所有维度
            for (class_6880.class_6883<class_2874> holder : dimensionRegistry.method_42017().toList()) {
                // 获取维度 ID
                class_2960 id = holder.method_40237().method_29177();
                // 无法游玩的维度跳过
                if(!isPlayableDimension(id)) continue;
                // 将维度 ID 转换为字符串
                String dimName = id.toString();
                // 获取该维度对应需求
                DimensionRequirement req = DimensionRequirementsLoader.getRequirements().get(dimName);
                // 将该维度信息和需求信息添加到列表
                this.method_25321(new DimensionEntry(
                        dimName,
                        req
                ));
            }
        }

        @Override
        public int method_25322() {
            return rowWidth;
        }

        @Override
        public int method_25342() {
            // Centres the rows; for example, a 480 px wide list gives (480-220)/2 = 130.
            return (this.field_22758 - method_25322()) / 2;
        }

        @Override
        protected int method_25329() {
            // Puts the scrollbar 4 px to the right of the rows; with a 480 px width that is
            // 130+220+4 = 354.
            return method_25342() + method_25322() + 4;
        }
    
        @Override
        public @Nullable class_364 method_25399() {
            return super.method_25336();
        }
    }

    private class DimensionEntry extends class_4265.class_4266<DimensionEntry> {

        private final class_4185 button;

        public DimensionEntry(String dimName, DimensionRequirement requirement) {

            // 获取该维度对应的显示名称
            class_2561 name = class_2561.method_43470(RegistriesUtils.getDimensionDisplayNameFromRegistryName(dimName));

            // 创建该维度对应的按钮
            this.button = class_4185.method_46430(
                    name,
                    b -> {
                      // Does nothing if there is no client player.
                      class_746 player = class_310.method_1551().field_1724;
                      if (player == null) return;
                      player.method_7346();
                      player.method_7353(class_2561.method_43471("access_denied.msg.coming_soon"), true);
                    }
            ).method_46434(0, 0, 200, 20).method_46431();
        }

        @Override
        public List<? extends class_364> method_25396() {
            return List.of(button);
        }

        @Override
        public List<? extends class_6379> method_37025() {
            return List.of(button);
        }

        @Override
        public void method_25343(
                class_332 gfx,
                int index,
                int y,
                int x,
                int rowWidth,
                int rowHeight,
                int mouseX,
                int mouseY,
                boolean hovered,
                float partialTick
        ) {
            rowHeight = 24;
            // Centres the 200 px button in the row; with the 220 px row width that is x+10, and it
            // sits 2 px below the row top.
            button.method_48229(x + (rowWidth - 200) / 2, y + 2);
            button.method_25394(gfx, mouseX, mouseY, partialTick);
        }
    }
}
