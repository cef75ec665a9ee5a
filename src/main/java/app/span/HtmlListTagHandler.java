package app.span;

import android.text.Editable;
import android.text.Html;

import org.xml.sax.XMLReader;

public final class HtmlListTagHandler implements Html.TagHandler {
    public boolean isOpeningItem = true;
    public String listType = null;
    public int orderedIndex = 1;

    @Override
    public final void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        if (tag.equals("ul")) {
            listType = "UL"; // Unordered List
        } else if (tag.equals("ol")) {
            listType = "OL"; // Ordered List
            if (opening) {
                orderedIndex = 1;
            }
        }
        if (tag.equals("li")) {
            // A li tag before any ul or ol leaves listType null. Any list type other than "UL"
            // gets numbered.
            if (listType.equals("UL")) {
                // Add a new line, a tab and a bullet character
                if (isOpeningItem) {
                    output.append("\n\t\u2022");
                    isOpeningItem = false;
                } else {
                    isOpeningItem = true;
                }
            } else {
                // Add a new line, a tab and the ordered number
                if (isOpeningItem) {
                    // With orderedIndex at 3, this appends a newline, a tab and "3. ". The counter
                    // restarts at one when an ol tag opens.
                    output.append("\n\t")
                            .append(String.valueOf(orderedIndex)).append(". ");
                    isOpeningItem = false;
                    orderedIndex++;
                } else {
                    isOpeningItem = true;
                }
            }
        }
    }
}
