/*
 * Collects a required experience level as one step of the builder chain, writing it to the shared
 * BuilderData and then opening the player-kills screen. The skip checkbox wins over the text
 * field. Otherwise the text must parse to a positive int, or the press only sets a warning flag.
 * The render pass draws that flag in red above the panel and the hint for the search icon.
 */
package fox.mods.access_denied.client.screen;

import fox.mods.access_denied.requirements.builder.data.BuilderData;

import net.minecraft.class_1657;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_4185;
import net.minecraft.class_4286;
import net.minecraft.class_437;
import net.minecraft.class_746;

@SuppressWarnings("resource")
public class BuilderXpLevelScreen extends class_437 {
 
    private static final int IMAGE_WIDTH = 176;
    private static final int IMAGE_HEIGHT = 103;
 
    private int leftPos;
    private int topPos;
 
    private class_342 xpLevelInput;
 
    private class_4185 nextButton;
 
    private class_4286 requirementDisabledCheckbox;
 
    /**
     * Cleared at the start of each Next press. Each failing path sets only one flag, so the two
     * messages never show together.
     */
    private boolean showBlankWarning = false;
    private boolean showInvalidWarning = false;
 
    private static final class_2960 BACKGROUND = class_2960.method_60654("access_denied:textures/gui/builder_dimension.png");
    private static final class_2960 SEARCH = class_2960.method_60654("access_denied:textures/gui/search.png");
 
    private BuilderData builderData;

    public BuilderXpLevelScreen(BuilderData builderData) {
       super(class_2561.method_43470("Requirement Builder"));
       this.builderData = builderData;
    }
 
    // 重置警告
    private void resetWarnings() {
       showBlankWarning = false;
       showInvalidWarning = false;
    }
 
    @Override
    protected void method_25426() {
       super.method_25426();
 
       // 居中
       leftPos = (field_22789 - IMAGE_WIDTH) / 2;
       topPos = (field_22790 - IMAGE_HEIGHT) / 2;

       // 输入框：经验等级
       xpLevelInput = new class_342(field_22793, leftPos + 41, topPos + 51, 60, 18, class_2561.method_43470("30"));
       // Long input is allowed, and 30 appears as a placeholder while the field is empty.
       xpLevelInput.method_1880(8192);
       xpLevelInput.method_47404(class_2561.method_43470("30"));
 
       method_37063(xpLevelInput);
 
       // 按钮：下一步
       nextButton = class_4185.method_46430(class_2561.method_43471("gui.access_denied.button_next"), 
               (onPress) -> {
                  // Reset first, so a press that succeeds leaves no earlier warning visible.
                  resetWarnings();
                  // 更新requirement对象
                  class_746 player = class_310.method_1551().field_1724;
                  String xpLevelString = xpLevelInput.method_1882();
                  // Reads the checkbox, which is built further down in this method; the press
                  // lambda can only run after init has assigned it.
                  boolean requirementDisabled = requirementDisabledCheckbox.method_20372();
                  if(requirementDisabled) {
                    // 0 marks the requirement as skipped. It never collides with an entered level,
                    // since entered levels must be at least 1.
                    builderData.setXpLevel(0);
                    BuilderPlayerKillsScreen.open(player, builderData);
                     return;
                  }
                  // The field is parsed only when the step is not skipped.
                  Integer xpLevel = parseIntSafe(xpLevelString);
                  // Empty text, non-digits and values beyond int range all give null here. For
                  // example, "abc" shows the empty-field warning.
                  if(xpLevel == null) {
                     showBlankWarning = true;
                     return;
                  }
                  // A level of 0 or less parses but is refused, so "0" shows the invalid warning.
                  if (xpLevel <= 0) {
                     showInvalidWarning = true;
                     return;
                  }
                  builderData.setXpLevel(xpLevel);

                  // 跳转下一个界面
                  BuilderPlayerKillsScreen.open(player, builderData);
               }
               )
               .method_46434(leftPos + 65, topPos + IMAGE_HEIGHT - 26, 45, 20)
               .method_46431();
 
       // 前提条件禁用按钮
       requirementDisabledCheckbox = class_4286.method_54787(class_2561.method_43471("gui.access_denied.builder_skip"), field_22793)
               .method_54789(leftPos + 105, topPos + 51)
               .method_54791((checkbox, value) -> {})
               .method_54788();
       // Next and the checkbox are added after the text field, which sets their order among the
       // widgets.
       method_37063(nextButton);
       method_37063(requirementDisabledCheckbox);
    }
 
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
       guiGraphics.method_51439(field_22793, class_2561.method_43471("gui.access_denied.builder_xp_level.title"), leftPos + 12, topPos + 12, 0x404040, false);
 
       // What is this?
       guiGraphics.method_51439(field_22793, class_2561.method_43471("gui.access_denied.label_what_is_this"), leftPos + 28, topPos + 32, 0x404040, false);
 
       // 错误提示
       if (showInvalidWarning) {
          // Drawn in crimson (0xDC143C) at topPos+4, above the title row; the blank warning uses
          // the same place.
          guiGraphics.method_51439(field_22793, class_2561.method_43471("gui.access_denied.invalid_warning"), leftPos + 12, topPos + 4, 0xDC143C, false);
       }
 
       // 错误提示
       if (showBlankWarning) {
          guiGraphics.method_51439(field_22793, class_2561.method_43471("gui.access_denied.empty_warning"), leftPos + 12, topPos + 4, 0xDC143C, false);
       }
 
       // 显示 hint
       if(mouseX > leftPos +  10 && mouseX < leftPos +  27 && mouseY > topPos +  29 && mouseY < topPos +  45){
          // The hover box, bounded strictly at leftPos+11..26 and topPos+30..44, covers the search
          // icon drawn at +12,+30.
          guiGraphics.method_51438(field_22793, class_2561.method_43471("gui.access_denied.builder_xp_level.tooltip"), mouseX, mouseY);
       }

       super.method_25394(guiGraphics, mouseX, mouseY, partialTick);
    }
 
    @Override
    public boolean method_25421() {
       return false;
    }
 
    public static void open(class_1657 player, BuilderData builderData) {
       if (player.method_37908().method_8608()) {
          class_310.method_1551().method_1507(new BuilderXpLevelScreen(builderData));
       }
    }
 
    @Override
    public void method_25419() {
       super.method_25419();
    }
 
    /**
     * Returns null instead of throwing when Integer.parseInt rejects the text; a leading sign such
     * as "+12" parses to 12.
     */
    private static Integer parseIntSafe(String s) {
       try {
          return Integer.parseInt(s);
       } catch (NumberFormatException e) {
          return null;
       }
    }
}
