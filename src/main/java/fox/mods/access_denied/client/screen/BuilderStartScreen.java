/*
 * Opens the requirement builder: it draws a panel and a title image and offers one Start button,
 * which hands off to the dimension screen.
 */
package fox.mods.access_denied.client.screen;

import net.minecraft.class_1657;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;

public class BuilderStartScreen extends class_437 {

   private final int imageWidth = 176;

   private final int imageHeight = 103;

   private class_4185 start_button;

   private int leftPos;
   private int topPos;

   private static final class_2960 BACKGROUND = class_2960.method_60654("access_denied:textures/gui/builder_start.png");
   private static final class_2960 TITLE = class_2960.method_60654("access_denied:textures/gui/requirements_builder_gui_icon.png");

   public BuilderStartScreen() {
      super(class_2561.method_43470("Requirement Builder"));
   }

   @Override
   public void method_25394(class_332 guiGraphics, int mouseX, int mouseY, float partialTick) {

      guiGraphics.method_25290(BACKGROUND, leftPos, topPos, 0, 0, imageWidth, imageHeight, imageWidth, imageHeight);
      // Draws the 136x45 title image at leftPos+17, topPos+11, over the background drawn just
      // before it.
      guiGraphics.method_25290(TITLE, leftPos + 17, topPos + 11, 0, 0, 136, 45, 136, 45);

      super.method_25394(guiGraphics, mouseX, mouseY, partialTick);
   }

   @Override
   public void method_25420(class_332 guiGraphics, int mouseX, int mouseY, float partialTick) {
   }

   @Override
   public boolean method_25421() {
      return false;
   }

   @Override
   public void method_25419() {
      super.method_25419();
   }

   @Override
   public void method_25426() {
      super.method_25426();

      leftPos = (field_22789 - imageWidth) / 2;
      topPos = (field_22790 - imageHeight) / 2;

      // “开始”按钮
      start_button = class_4185.method_46430(class_2561.method_43471("gui.access_denied.builder_start.button_start"), 
               (onPress) -> {
                  // Only the client player is passed on; no BuilderData exists yet at this step.
                  BuilderDimensionScreen.open(class_310.method_1551().field_1724);
               }
               )
               .method_46434(leftPos + 60, topPos + 72, 50, 20)
               .method_46431();
      method_37063(start_button);

   }

   public static void open(class_1657 player){
      // The screen is set only when the player's world is client-side.
      if(player.method_37908().method_8608()){
         class_310.method_1551().method_1507(new BuilderStartScreen());
      }
   }
   
}
