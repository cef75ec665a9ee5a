package display

/**
 * Marker for the helpers that tell how a display's density is read.
 */
interface DensityCompatHelper
