// Stand-in for Minecraft's Advancement (intermediary class_161): its title, if it has a display.
package net.minecraft;

public record class_161(class_2561 title) {

    /** getNameFromIdentity: the title, or the id for an advancement without one */
    public static class_2561 method_53622(class_8779 entry) {
        return entry.value().title() != null ? entry.value().title() : class_2561.method_43470(entry.id().toString());
    }
}
