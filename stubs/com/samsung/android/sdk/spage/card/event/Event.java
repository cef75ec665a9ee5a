package com.samsung.android.sdk.spage.card.event;

/** Stand-in (see card/CardProvider): an event the card host reports for a card. */
public class Event {
}
