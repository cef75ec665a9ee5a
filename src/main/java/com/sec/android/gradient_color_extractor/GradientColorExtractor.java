/*
 * Picks two cluster indexes for a gradient from an array of Kmeans.DominantColorResult entries,
 * each holding a packed color and a percentage. It scans in array order for entries whose share
 * meets a limit, and that limit depends on whether checkGayScale_with_value flags the entry's HSV
 * form. find_2ChromaticGradientColorIndexFromDominantColor takes a first index, then a later one
 * that checkSameColor does not judge alike. findChromaticColorIndexForDoubleGrayColor replaces the
 * second index when both chosen entries are flagged. The file also builds a fixed palette and
 * blends values linearly.
 */
package com.sec.android.gradient_color_extractor;

import android.graphics.Color;

public class GradientColorExtractor extends Kmeans{

	/**
	 * Returns {first, second}; both stay 0 when cluster 0 holds over 99 percent or when no first
	 * index qualifies.
	 */
	static int[] find_2ChromaticGradientColorIndexFromDominantColor(  Kmeans.DominantColorResult[] clusteredColor , float fCromaticColorLimit, float fCromaticColor_noGrayLimit){

		float[] hsv_fst = new float[3];
		float[] hsv_snd = new float[3];

		int fst=0;
		int snd=0;
		if(!(clusteredColor[0].percentage > 0.99f)){
			fst = findChromaticColorIndexFromDominantColor( clusteredColor, 0, clusteredColor.length -1, fCromaticColorLimit, fCromaticColor_noGrayLimit);
			if(fst != -1){
				// The fallback becomes 0 once fst+1 reaches the last index; for example, with 5
				// clusters and fst 3 it is 0, not 4.
				int fallback=fst+1;
				if(fallback>=(clusteredColor.length-1)){
					fallback=0;
				}

				// The second search starts right after fst; when fst is already the last index the
				// search is skipped and -1 forces the fallback.
				snd = (fst+1 <= clusteredColor.length -1) ? findChromaticColorIndexFromDominantColor( clusteredColor, fst+1, clusteredColor.length -1, fCromaticColorLimit, fCromaticColor_noGrayLimit) : -1;
				if(snd == -1){
					snd=fallback;
				}else{			
					Color.colorToHSV ( clusteredColor[fst].color, hsv_fst );

					// Skip chromatic colors that look the same as the first one
					while(true){
						Color.colorToHSV ( clusteredColor[snd].color, hsv_snd );
						if(!checkSameColor( hsv_fst, hsv_snd, 0.1f, 0.1f, 0.1f)){
							break;
						}
						// The loop ends on a difference, when no later index qualifies, or at the
						// last index, so snd can still look like fst.
						int next = findChromaticColorIndexFromDominantColor( clusteredColor, snd+1, clusteredColor.length -1, fCromaticColorLimit, fCromaticColor_noGrayLimit);

						if(next == -1){
							break;
						}
						snd = next;
						if(snd >= (clusteredColor.length-1)){
							break;
						}
					}
				}
			}else{
				fst = 0;
				snd = 0;
			}
		}

		int[] colorIndexes = new int[2];
		colorIndexes[0] = fst;
		colorIndexes[1] = snd;

		return colorIndexes;
	}

	/**
	 * Never fewer than three colors; length 7 gives white, black and gray, then hues 0, 90, 180
	 * and 270 at saturation and value 0.5. Length 3 skips the loop, so its division never sees
	 * zero.
	 */
	public static int[] makeClusterrGroup_preset1(int length){

		if(length < 3){
			length = 3;
		}

		int[] colors = new int[length];
		colors[0] = Color.WHITE;
		colors[1] = Color.BLACK;
		colors[2] = Color.GRAY;

		for(int i=3;i<length;i++){

			float hue = (360.0f/(length-3))*(i-3);

			float[] hsv = {
					hue, 0.5f, 0.5f                                                    
			};

			colors[i] = Color.HSVToColor(hsv); 
		} 

		return colors;
	}

	/**
	 * Only when both given entries are flagged, with both limits widened by value_widening, does
	 * it swap sndIndex for the first unflagged entry found from index 0. fstIndex always comes
	 * back unchanged.
	 */
	static int[] findChromaticColorIndexForDoubleGrayColor( Kmeans.DominantColorResult[] clusteredColor, int fstIndex, int sndIndex, float value_widening,
			float fCromaticColor_noGrayLimit ){
		int fstColor = clusteredColor[fstIndex].color;
		int sndColor = clusteredColor[sndIndex].color;

		float[] hsv_fst = new float[3];
		float[] hsv_snd = new float[3];

		Color.colorToHSV ( fstColor, hsv_fst );
		Color.colorToHSV ( sndColor, hsv_snd );					
		boolean bGrayScale_fst = checkGayScale_with_value( hsv_fst, mGrayscale_limite_s+value_widening, mGrayscale_limite_b+value_widening);
		boolean bGrayScale_snd = checkGayScale_with_value( hsv_snd, mGrayscale_limite_s+value_widening, mGrayscale_limite_b+value_widening);                	

		int snd=-1;
		if(bGrayScale_fst && bGrayScale_snd){

			float[] hsv = new float[3];
			float[] hsv_last_non_gray_color = new float[3];

			snd = -1;
			for(int i=0; i<clusteredColor.length;i++){
				Color.colorToHSV ( clusteredColor[i].color, hsv );

				// The scan ends at the first entry below fCromaticColor_noGrayLimit, whatever the
				// colors after it.
				if(clusteredColor[i].percentage >= fCromaticColor_noGrayLimit){
					if(checkGayScale_with_value( hsv, mGrayscale_limite_s+value_widening, mGrayscale_limite_b+value_widening)){
						continue;
					}
					else{
						snd = i;
						Color.colorToHSV ( clusteredColor[snd].color, hsv_last_non_gray_color );						
						break;
					}
				}else { 
					break;
				}
			}

			if(snd != -1){
				sndIndex = snd;
			}				
		}

		Color.colorToHSV ( fstColor, hsv_fst );
		Color.colorToHSV ( sndColor, hsv_snd );	

		int[] index = new int[2];
		index[0] = fstIndex;
		index[1] = sndIndex;

		return index;
	}

	/**
	 * Flagged entries need a share of fCromaticColor_noGrayLimit and unflagged ones
	 * value_widening; flagged entries below their limit are skipped, but the first unflagged entry
	 * decides, giving -1 if it is below its limit. A start past the end is clamped to the last
	 * index, so that entry is still tested.
	 */
	static int findChromaticColorIndexFromDominantColor( Kmeans.DominantColorResult[] clusteredColor, int fstIndex, int sndIndex, float value_widening, float fCromaticColor_noGrayLimit ){
		float[] hsv_fst = new float[3];

		boolean bGrayScale_fst = false;

		//4. Find chromatic color as a first color
		int lastIndex = Math.max(Math.min(sndIndex, clusteredColor.length-1),0);
		int firstIndex = Math.max(Math.min(fstIndex, lastIndex),0);

		if( firstIndex > lastIndex ){
			return -1;
		}

		for(int iColor = firstIndex; iColor<=lastIndex;iColor++){		
			int fstColor = clusteredColor[iColor].color;
			Color.colorToHSV ( fstColor, hsv_fst );
			bGrayScale_fst = checkGayScale_with_value( hsv_fst, mGrayscale_limite_s, mGrayscale_limite_b);
			if( bGrayScale_fst ){
				if(clusteredColor[iColor].percentage >= fCromaticColor_noGrayLimit){
					return iColor;
				}
			}else {
				if(clusteredColor[iColor].percentage >= value_widening){
					return iColor;
				}
				//chromatic color was not found
				return -1;
			}
		}

		return -1;
	}

	/**
	 * All three differences must be strictly under their limits. Hue wraps round the circle and
	 * its limit is 360*hue_mix_weight degrees, so hues 350 and 10 differ by 20 and pass at weight
	 * 0.1 (36 degrees).
	 */
	public static boolean checkSameColor( float[] hsv_src, float[] hsv_target, float hue_mix_weight, float hue_mix_weight_s, float hue_mix_weight_v ){
		boolean bSameColor = false;

		bSameColor = true;
		float fHue_fst_diff = Math.abs(hsv_target[0] - hsv_src[0]);
		if(fHue_fst_diff < 180){
			if(fHue_fst_diff < 360*(hue_mix_weight)){
				bSameColor &= true;
			}
			else{
				bSameColor &= false;
			}
		}else{
			if(360 - fHue_fst_diff < 360*(hue_mix_weight)){
				bSameColor &= true;
			}
			else{
				bSameColor &= false;
			}	                	
		}

		float fsat_fst_diff = Math.abs(hsv_src[1] - hsv_target[1]);
		if(fsat_fst_diff < (hue_mix_weight_s)){
			bSameColor &= true;
		}
		else{
			bSameColor &= false;
		}

		float fval_fst_diff = Math.abs(hsv_src[2] - hsv_target[2]);
		if(fval_fst_diff < (hue_mix_weight_v)){
			bSameColor &= true;
		}
		else{
			bSameColor &= false;
		}
		return bSameColor;
	}

	/**
	 * Unclamped: t 0.25 from 10 to 20 gives 12.5, and t outside 0..1 extrapolates.
	 */
	protected static float linear_interpolation(float t, float delta_0, float delta_1) 
	{ 
		float value = (delta_0 + t*(delta_1-delta_0)); 
		return value;
	} 
}
