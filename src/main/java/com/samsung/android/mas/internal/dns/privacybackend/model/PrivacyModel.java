/*
 * Empty abstract base type with no fields or methods.
 */
package com.samsung.android.mas.internal.dns.privacybackend.model;

abstract public class PrivacyModel {
}
