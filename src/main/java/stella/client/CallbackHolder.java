package stella.client;

import vy.c_2;

/**
 * Compared by identity, so subscribing one callback twice queues two entries.
 */
public final class CallbackHolder {
    public c_2 callback;
}
