/*
 * Stand-in for the gamepad SDK's connected pad (com.selvato.sdk.inject.bean.Device); not in the tree.
 * What the SDK reads from a connected pad: its name, address, firmware and USB versions, LED style and
 * rumble strength (no pad connects here, see ServiceManager).
 */
package com.selvato.sdk.inject.bean;

public class Device {
    /** LED modes, in the order the pad's settings list them. */
    public enum LedStyle {
        ALL("All"), TOUCH("Touch"), BREATH("Breath");

        private final String styleStr;

        LedStyle(String styleStr) {
            this.styleStr = styleStr;
        }

        public String getStyleStr() {
            return styleStr;
        }

        @Override
        public String toString() {
            return styleStr;
        }
    }

    /** The rumble motor's three gears; the gear number is what the pad is sent. */
    public enum LinearMotorShockStrength {
        WEAK(1, "Weak"), MEDIUM(2, "Medium"), STRONG(3, "Strong");

        private final int strength;
        private final String strengthStr;

        LinearMotorShockStrength(int strength, String strengthStr) {
            this.strength = strength;
            this.strengthStr = strengthStr;
        }

        public int getStrength() {
            return strength;
        }

        public String getStrengthStr() {
            return strengthStr;
        }
    }

    private final String name;
    private final String address;
    private String firmVer;
    private String usbVer;
    private LedStyle ledStyle;
    private LinearMotorShockStrength linearMotorShockStrength;

    public Device(String name, String address) {
        this.name = name;
        this.address = address;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getFirmVer() {
        return firmVer;
    }

    public String getUsbVer() {
        return usbVer;
    }

    public LedStyle getLedStyle() {
        return ledStyle;
    }

    public void setLedStyle(LedStyle ledStyle) {
        this.ledStyle = ledStyle;
    }

    public LinearMotorShockStrength getLinearMotorShockStrength() {
        return linearMotorShockStrength;
    }
}
