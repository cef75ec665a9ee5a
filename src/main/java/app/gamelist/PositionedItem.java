/*
 * Read-only contract for an item exposing an int position, a String label and an int id.
 */
package app.gamelist;

public interface PositionedItem {

    int getPosition();

    String getLabel();

    int getId();
}
