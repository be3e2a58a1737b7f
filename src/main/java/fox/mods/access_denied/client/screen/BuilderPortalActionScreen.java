/*
 * Lets the user choose what a portal does in the requirement builder, as one step of a chain of
 * screens that all share one BuilderData. Each of the four action buttons only records its choice
 * in portalAction. The Next button copies the id of that choice into the BuilderData and then
 * opens the end screen or the blocks-broken screen, depending on builderData.isDisabled(). The
 * panel, the labels and the hover hint are drawn first in method_25394, and the widgets are drawn
 * over them.
 */
package fox.mods.access_denied.client.screen;

import fox.mods.access_denied.requirements.action.PortalAction;
import fox.mods.access_denied.requirements.action.PortalActions;
import fox.mods.access_denied.requirements.builder.data.BuilderData;

import net.minecraft.class_1657;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;

@SuppressWarnings("resource")
public class BuilderPortalActionScreen extends class_437 {
   private static final int IMAGE_WIDTH = 176;

   private static final int IMAGE_HEIGHT = 103;

   private int leftPos;
   private int topPos;

   private BuilderData builderData;
   /**
    * Stays null until one of the action buttons is pressed. method_25426 never resets it, so a
    * choice survives when the widgets are rebuilt.
    */
   private PortalAction portalAction;

   private class_4185 nextButton;
   private class_4185 do_nothing_button;
   private class_4185 break_button;
   private class_4185 pushback_button;
   private class_4185 break_and_pushback_button;
   /**
    * Each action button is 35 px wide with a 3 px gap between buttons. The four buttons therefore
    * start at leftPos+12, +50, +88 and +126, and the last one ends at +161, inside the 176 px
    * panel.
    */
   private int button_width = 38 - 3;

   private static final class_2960 BACKGROUND = class_2960.method_60654("access_denied:textures/gui/builder_dimension.png");
   private static final class_2960 SEARCH = class_2960.method_60654("access_denied:textures/gui/search.png");

   public BuilderPortalActionScreen(BuilderData builderData) {
      super(class_2561.method_43470("Requirement Builder"));
      this.builderData = builderData;
   }

   @Override
   protected void method_25426() {
      super.method_25426();

      // Centres the panel. For example, a 480x270 scaled window gives leftPos (480-176)/2 = 152
      // and topPos (270-103)/2 = 83.
      leftPos = (field_22789 - IMAGE_WIDTH) / 2;
      topPos = (field_22790 - IMAGE_HEIGHT) / 2;

      // 下一步按钮
      nextButton = class_4185.method_46430(class_2561.method_43471("gui.access_denied.button_next"), 
               (onPress) -> {
                  // If no action has been picked, Next does nothing and shows no warning, so the
                  // user stays on this screen.
                  if(portalAction == null){
                     return;
                  }
                  // 更新requirement对象
                  builderData.setPortalAction(portalAction.getId());
                  // 跳转下一个界面
                  if(builderData.isDisabled()) {
                     BuilderEndScreen.open(class_310.method_1551().field_1724, builderData);
                  }else {
                     BuilderBlocksBrokenScreen.open(class_310.method_1551().field_1724, builderData);
                  }
               }
               )
               .method_46434(leftPos + 65, topPos + IMAGE_HEIGHT - 26, 45, 20)
               .method_46431();

      // 什么都不做按钮
      do_nothing_button = class_4185.method_46430(class_2561.method_43471("gui.access_denied.builder_portal_action.do_nothing_button"),
               (onPress) -> {
                  portalAction = PortalActions.DO_NOTHING;
               }
               )
               .method_46434(leftPos + 12, topPos + 47, button_width, 20)
               .method_46431();

      // Break按钮
      break_button = class_4185.method_46430(class_2561.method_43471("gui.access_denied.builder_portal_action.break_button"),
               (onPress) -> {
                  portalAction = PortalActions.BREAK;
               }
               )
               .method_46434(leftPos + 12 + button_width + 3, topPos + 47, button_width, 20)
               .method_46431();

      // Pushback按钮
      pushback_button = class_4185.method_46430(class_2561.method_43471("gui.access_denied.builder_portal_action.pushback_button"),
               (onPress) -> {
                  portalAction = PortalActions.PUSHBACK;
               }
               )
               .method_46434(leftPos + 12 + button_width + 3 + button_width + 3, topPos + 47, button_width, 20)
               .method_46431();

      // Break and Pushback按钮
      break_and_pushback_button = class_4185.method_46430(class_2561.method_43471("gui.access_denied.builder_portal_action.break_and_pushback_button"),
               (onPress) -> {
                  portalAction = PortalActions.BREAK_AND_PUSHBACK;
               }
               )
               .method_46434(leftPos + 12 + button_width + 3 + button_width + 3 + button_width + 3, topPos + 47, button_width, 20)
               .method_46431();
               

      method_37063(nextButton);
      method_37063(do_nothing_button);
      method_37063(break_button);
      method_37063(pushback_button);
      method_37063(break_and_pushback_button);

   }

   /**
    * Left empty, so no default backdrop is drawn and the panel texture drawn in method_25394 is
    * the only background.
    */
   @Override
   public void method_25420(class_332 guiGraphics, int mouseX, int mouseY, float partialTick) {
   }

   @Override
   public void method_25394(class_332 guiGraphics, int mouseX, int mouseY, float partialTick) {
      // 背景
      guiGraphics.method_25290(BACKGROUND, leftPos, topPos, 0, 0, IMAGE_WIDTH, IMAGE_HEIGHT, IMAGE_WIDTH, IMAGE_HEIGHT);

      // 搜索图标
      guiGraphics.method_25290(SEARCH, leftPos + 12, topPos + 30, 0, 0, 12, 12, 12, 12);

      // 标题
      guiGraphics.method_51439(field_22793, class_2561.method_43471("gui.access_denied.builder_portal_action.title"), leftPos + 12, topPos + 12, 0x404040, false);
      // What is this?
      guiGraphics.method_51439(field_22793, class_2561.method_43471("gui.access_denied.label_what_is_this"), leftPos + 28, topPos + 32, 0x404040, false);

      // 显示 hint
      if(mouseX > leftPos +  10 && mouseX < leftPos +  27 && mouseY > topPos +  29 && mouseY < topPos +  45){
         // The hover box is bounded strictly, giving leftPos+11..26 and topPos+30..44, which
         // covers the 12 px search icon at +12,+30. The second tooltip line is drawn 18 px lower
         // so it sits below the first.
         guiGraphics.method_51438(field_22793, class_2561.method_43471("gui.access_denied.builder_portal_action.tooltip_1"), mouseX, mouseY);
         guiGraphics.method_51438(field_22793, class_2561.method_43471("gui.access_denied.builder_portal_action.tooltip_2"), mouseX, mouseY + 18);
      }

      // Called last, so the buttons are drawn over the texture and the labels.
      super.method_25394(guiGraphics, mouseX, mouseY, partialTick);
   }

   @Override
   public boolean method_25421() {
      // Returning false keeps the game running while this screen is open.
      return false;
   }

   public static void open(class_1657 player, BuilderData builderData){
      // Opens the screen only when the player's world is client-side; any other call does nothing.
      if(player.method_37908().method_8608()){
         class_310.method_1551().method_1507(new BuilderPortalActionScreen(builderData));
      }
   }

    @Override
   public boolean method_25403(double mouseX, double mouseY, int button, double dragX, double dragY) {
      // While dragging with the left button (0) and a child has focus, the drag goes to that
      // child. Every other drag falls back to the default handling.
      return this.method_25399() != null && this.method_25397() && button == 0 ? this.method_25399().method_25403(mouseX, mouseY, button, dragX, dragY) : super.method_25403(mouseX, mouseY, button, dragX, dragY);
   }

   @Override
   public void method_25419() {
      super.method_25419();
   }
   
}
