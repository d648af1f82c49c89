// Stands in for MagicIndicator's IPagerIndicator, which no reachable registry serves. The app
// keeps its methods in app.callback.ListCallback: the positions of the titles, then the scroll
// progress between two of them.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import app.callback.ListCallback;

public interface IPagerIndicator extends ListCallback {
}
