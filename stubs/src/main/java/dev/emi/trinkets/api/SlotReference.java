// Stand-in for the Trinkets mod's SlotReference: a slot of a trinket inventory.
package dev.emi.trinkets.api;

public record SlotReference(TrinketInventory inventory, int index) {
}
