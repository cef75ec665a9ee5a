/*
 * Holds one ConsentId in a Java-visible, read-only field.
 */
package app.migration

import app.consent3.ConsentId

class IdHolder (@JvmField val id: ConsentId)
