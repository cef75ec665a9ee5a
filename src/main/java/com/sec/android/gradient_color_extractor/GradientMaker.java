/*
 * Renders gradient bitmaps. The two banded renderers snap the height to a power of two and build
 * eased color samples around each band of rows. They then fill each pixel with a randomly weighted
 * pick of those samples, which scatters the band edges. getGradient draws a rotated, scaled
 * two-color LinearGradient, and getMeshGradient fades one color's alpha out from the center. All
 * easing goes through gradient_lerp, and the static easing choice, dithering step and sample size
 * carry over to every later call until changed.
 */
package com.sec.android.gradient_color_extractor;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Shader;
import android.graphics.drawable.PaintDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;

import java.util.Random;

public class GradientMaker {
	public enum GradientFunction{Linear, Sine, Cubic, Bezier, Quad, Circ, Expo, Qunit};		
	/**
	 * Default easing for the banded renderers; each call reads it once at its start.
	 */
	static GradientFunction   mGradientFunction = GradientFunction.Sine;

	/**
	 * Divisor from height to rows per band: with 512, a 1024-row bitmap gets 2-row bands and any
	 * height under 1024 gets 1.
	 */
	static int mDithering_step_value = 512;
	/**
	 * Count of forward and backward samples per band; below 2 the weight total becomes 0 and the
	 * modulo in the renderers throws ArithmeticException.
	 */
	static int mDithering_sample_size_value = 19;

	static void setGradientFunction(GradientFunction value){
		mGradientFunction= value;
	}

	/**
	 * Takes effect on the next render; 0 makes the height division throw ArithmeticException.
	 */
	public static void setDithering_step_value(int value){
		mDithering_step_value= value;
	}

	public static void setDithering_sample_size(int value){
		mDithering_sample_size_value= value;
	}	

	/**
	 * Draws gradient_color_start at the top to gradient_color_end at the bottom. The bitmap has
	 * the snapped height, not the one passed: under 4 becomes 4, 4 to 255 stay, and larger heights
	 * round down to a power of two capped at 16384, so 1000 gives 512 rows.
	 */
	public static Bitmap getGradation_low_machband(int gradient_color_start, int gradient_color_end, int width, int height){

		int minimum_band_size = 4;

		if(height < minimum_band_size){
			height = minimum_band_size;
		}else{
			int max_band = (int) Math.pow( 2, 14);
			for(int power=8;power<15;power++){
				int upper_bound = (int) Math.pow( 2, power+1);
				int lower_bound = (int) Math.pow( 2, power);

				if(height >= lower_bound && height < upper_bound){
					height = lower_bound;
					break;
				}
			}
			if(height > max_band){
				height = max_band;
			}
		}

		int band_resolution = height / mDithering_step_value;
		if(band_resolution < 1){
			band_resolution = 1;
		}

		int sampleSize = GradientMaker.mDithering_sample_size_value;
		int gradient_modifier = 1;
		int[] data = new int[(width*gradient_modifier)*(height*gradient_modifier)];
		int[] start = {Color.alpha(gradient_color_start),Color.red(gradient_color_start),Color.green(gradient_color_start),Color.blue(gradient_color_start)};
		int[] end = {Color.alpha(gradient_color_end),Color.red(gradient_color_end),Color.green(gradient_color_end),Color.blue(gradient_color_end)};

		Random rand = new Random();

		int [][] arrayGradation_forward_a_r_g_b = new int [sampleSize][];
		int [][] arrayGradation_backward_a_r_g_b = new int [sampleSize][];

		for(int i=0;i<sampleSize;i++ ){
			arrayGradation_forward_a_r_g_b[i] = new int[4];
			arrayGradation_backward_a_r_g_b[i] = new int[4];
		}

		GradientFunction gradient_function = mGradientFunction;
		// Each pass fills one band starting at row y, and its samples are recomputed for that band
		// only.
		for(int y=0;y<height*gradient_modifier;y+=band_resolution){			
			float fHeight_Interpol =  y;
			float alpha=0.0f;
			float red=0.0f;
			float green=0.0f;
			float blue=0.0f;

			float fHeight = gradient_modifier*height-1;
			float fHeight_inverse = 1/(float)fHeight;  

			for(int i=0;i<sampleSize;i++){
				// Forward sample i sits band_resolution*(i+1) rows below y, reflected off the last
				// row when past it; for example, height 256, y 250, band 1 and i 9 give 260, which
				// reflects to 250.
				float fband_resolution = fHeight_Interpol+band_resolution*(i+1);
				if(fband_resolution>=fHeight){
					fband_resolution = fHeight-(fband_resolution-fHeight);
				}

				alpha = gradient_lerp( fband_resolution*fHeight_inverse, start[0], end[0], gradient_function);	
				red = gradient_lerp( fband_resolution*fHeight_inverse, start[1], end[1], gradient_function);
				green = gradient_lerp( fband_resolution*fHeight_inverse, start[2], end[2], gradient_function);
				blue = gradient_lerp( fband_resolution*fHeight_inverse, start[3], end[3], gradient_function);

				arrayGradation_forward_a_r_g_b[i][0] = (int)alpha;
				arrayGradation_forward_a_r_g_b[i][1] = (int)red;
				arrayGradation_forward_a_r_g_b[i][2] = (int)green;
				arrayGradation_forward_a_r_g_b[i][3] = (int)blue;

				// Backward sample i sits band_resolution*i rows above y and is mirrored at row 0,
				// so backward sample 0 is row y itself.
				fband_resolution = fHeight_Interpol-band_resolution*(i);
				if(fband_resolution<0){
					fband_resolution = -fband_resolution;
				}
				alpha = gradient_lerp( fband_resolution*fHeight_inverse, start[0], end[0], gradient_function);	
				red = gradient_lerp( fband_resolution*fHeight_inverse, start[1], end[1], gradient_function);
				green = gradient_lerp( fband_resolution*fHeight_inverse, start[2], end[2], gradient_function);
				blue = gradient_lerp( fband_resolution*fHeight_inverse, start[3], end[3], gradient_function);

				arrayGradation_backward_a_r_g_b[i][0] = (int)alpha;
				arrayGradation_backward_a_r_g_b[i][1] = (int)red;
				arrayGradation_backward_a_r_g_b[i][2] = (int)green;
				arrayGradation_backward_a_r_g_b[i][3] = (int)blue;
			}

			int width_offset = y*(width*gradient_modifier);
			for(int x=0;x<width*gradient_modifier;x++){
				int pos=0;
				int iFixedSalePoint = 0;
				// Dither each pixel of the band by picking a randomly weighted neighbouring sample color
				for(pos=0;pos<band_resolution && y+pos<height*gradient_modifier;pos++){
					int index_pos = x + width_offset + pos*(width*gradient_modifier);					

					int gen = -1;
					int sample_size = sampleSize-1;
					// fst+snd matches the weight total at pos 0. With 19 samples and band 1, the
					// backward weights 18 down to 1 sum to 171 (fst) and the forward weights 17
					// down to 0 sum to 153 (snd).
					int fst = GradientMaker.getArithmeticSequence(1,sample_size);

					int snd = GradientMaker.getArithmeticSequence(1,sample_size-1);
					gen = fst + snd;
					int max_total_scale = (band_resolution)*gen;
					// Math.abs folds negative remainders, so convert_rand lies in
					// 0..max_total_scale-1.
					int convert_rand = Math.abs(rand.nextInt()%(max_total_scale));											    		

					int scale=0;
					// Walks cumulative weights, alternating forward and backward sample i. Samples
					// with smaller i get larger weights, so most pixels take nearby colors and a
					// band edge is spread out instead of being a hard step.
					for(int i=1;i<sampleSize;i++){
						int max_range = Math.max((band_resolution)*(sampleSize) - Math.abs((band_resolution)*(i+1+iFixedSalePoint) - (pos)), 0);

						if(convert_rand < max_range + scale){
							data[index_pos] = Color.argb((int)arrayGradation_forward_a_r_g_b[i][0], (int)arrayGradation_forward_a_r_g_b[i][1], (int)arrayGradation_forward_a_r_g_b[i][2], (int)arrayGradation_forward_a_r_g_b[i][3]);
							break;
						}
						scale += max_range;

						max_range = Math.max((band_resolution)*(sampleSize) - Math.abs((band_resolution)*(-(i+iFixedSalePoint)) - (pos)), 0);

						if(convert_rand < max_range + scale){
							data[index_pos] = Color.argb((int)arrayGradation_backward_a_r_g_b[i][0], (int)arrayGradation_backward_a_r_g_b[i][1], (int)arrayGradation_backward_a_r_g_b[i][2], (int)arrayGradation_backward_a_r_g_b[i][3]);
							break;
						}
						scale += max_range;											

						// On the last i, any value the weights did not cover goes to forward or
						// backward sample 0, whichever end of the range convert_rand is nearer, so
						// every pixel of the band is written.
						if(i == sample_size){
							if(Math.abs(max_total_scale - convert_rand) >convert_rand){
								data[index_pos] = Color.argb((int)arrayGradation_forward_a_r_g_b[0][0], (int)arrayGradation_forward_a_r_g_b[0][1], (int)arrayGradation_forward_a_r_g_b[0][2], (int)arrayGradation_forward_a_r_g_b[0][3]);							
								break;

							}else{
								data[index_pos] = Color.argb((int)arrayGradation_backward_a_r_g_b[0][0], (int)arrayGradation_backward_a_r_g_b[0][1], (int)arrayGradation_backward_a_r_g_b[0][2], (int)arrayGradation_backward_a_r_g_b[0][3]);
								break;
							}
						}
					}
				}
			}
		}

		Bitmap gradation_bitmap = null;

		gradation_bitmap = Bitmap.createBitmap(width*gradient_modifier, height*gradient_modifier, Bitmap.Config.ARGB_8888);

		gradation_bitmap.setPixels(data, 0, width*gradient_modifier, 0, 0, width*gradient_modifier, height*gradient_modifier);

		Bitmap bitmap_final =  Bitmap.createScaledBitmap(gradation_bitmap, width, height, true) ;
		gradation_bitmap.recycle();
		return bitmap_final;
	} 

	/**
	 * Uses the same dithered banding, but each pixel's position is its distance from the top-left
	 * corner, so color changes along quarter circles around that corner. Width stays size while
	 * height is snapped. Samples are recomputed for every pixel rather than once per band.
	 */
	public static Bitmap getGradation_radial_low_machband(int gradient_color_start, int gradient_color_end, int size){

		int minimum_band_size = 4;
		int height = size;

		if(height < minimum_band_size){
			height = minimum_band_size;
		}else{
			int max_band = (int) Math.pow( 2, 14);
			for(int power=8;power<15;power++){
				int upper_bound = (int) Math.pow( 2, power+1);
				int lower_bound = (int) Math.pow( 2, power);

				if(height >= lower_bound && height < upper_bound){
					height = lower_bound;
					break;
				}
			}
			if(height > max_band){
				height = max_band;
			}
		}

		int width = size;

		int band_resolution = height / mDithering_step_value;
		if(band_resolution < 1){
			band_resolution = 1;
		}

		int sampleSize = GradientMaker.mDithering_sample_size_value;
		int gradient_modifier = 1;
		int[] data = new int[(width*gradient_modifier)*(height*gradient_modifier)];

		int[] start = {Color.alpha(gradient_color_start),Color.red(gradient_color_start),Color.green(gradient_color_start),Color.blue(gradient_color_start)};
		int[] end = {Color.alpha(gradient_color_end),Color.red(gradient_color_end),Color.green(gradient_color_end),Color.blue(gradient_color_end)};

		Random rand = new Random();

		int [][] arrayGradation_forward_a_r_g_b = new int [sampleSize][];
		int [][] arrayGradation_backward_a_r_g_b = new int [sampleSize][];

		for(int i=0;i<sampleSize;i++ ){
			arrayGradation_forward_a_r_g_b[i] = new int[4];
			arrayGradation_backward_a_r_g_b[i] = new int[4];
		}

		GradientFunction gradient_function = mGradientFunction;

		for(int y=0;y<height*gradient_modifier;y+=band_resolution){
			for(int x=0;x<width*gradient_modifier;x++){
				// For example, pixel (3, 4) sits at position 5, the same as pixel (5, 0) on the
				// top row.
				float fHeight_Interpol_temp = (float) Math.sqrt(y*y+x*x);

				float fHeight_Interpol =  fHeight_Interpol_temp;
				float alpha=0.0f;
				float red=0.0f;
				float green=0.0f;
				float blue=0.0f;

				float fHeight = gradient_modifier*height-1;
				float fHeight_inverse = 1/(float)fHeight;                                        

				for(int i=0;i<sampleSize;i++){
					float fband_resolution = fHeight_Interpol+band_resolution*(i+1);
					// Unlike the vertical version, reflection starts at height rather than at the
					// last row.
					if(fband_resolution>=height*gradient_modifier){
						fband_resolution = fHeight-(fband_resolution-fHeight);
					}

					alpha = gradient_lerp( fband_resolution*fHeight_inverse, start[0], end[0], gradient_function);	
					red = gradient_lerp( fband_resolution*fHeight_inverse, start[1], end[1], gradient_function);
					green = gradient_lerp( fband_resolution*fHeight_inverse, start[2], end[2], gradient_function);
					blue = gradient_lerp( fband_resolution*fHeight_inverse, start[3], end[3], gradient_function);

					arrayGradation_forward_a_r_g_b[i][0] = (int)alpha;
					arrayGradation_forward_a_r_g_b[i][1] = (int)red;
					arrayGradation_forward_a_r_g_b[i][2] = (int)green;
					arrayGradation_forward_a_r_g_b[i][3] = (int)blue;

					fband_resolution = fHeight_Interpol-band_resolution*(i);
					if(fband_resolution<0){
						fband_resolution = -fband_resolution;
					}
					alpha = gradient_lerp( fband_resolution*fHeight_inverse, start[0], end[0], gradient_function);	
					red = gradient_lerp( fband_resolution*fHeight_inverse, start[1], end[1], gradient_function);
					green = gradient_lerp( fband_resolution*fHeight_inverse, start[2], end[2], gradient_function);
					blue = gradient_lerp( fband_resolution*fHeight_inverse, start[3], end[3], gradient_function);

					arrayGradation_backward_a_r_g_b[i][0] = (int)alpha;
					arrayGradation_backward_a_r_g_b[i][1] = (int)red;
					arrayGradation_backward_a_r_g_b[i][2] = (int)green;
					arrayGradation_backward_a_r_g_b[i][3] = (int)blue;
				}

				int width_offset = y*(width*gradient_modifier);

				int pos=0;
				int iFixedSalePoint = 0;
				// Dither each pixel of the band by picking a randomly weighted neighbouring sample color
				for(pos=0;pos<band_resolution && y+pos<height*gradient_modifier;pos++){
					int index_pos = x + width_offset + pos*(width*gradient_modifier);					

					int gen = -1;
					int sample_size = sampleSize-1;
					int fst = GradientMaker.getArithmeticSequence(1,sample_size);

					int snd = GradientMaker.getArithmeticSequence(1,sample_size-1);
					gen = fst + snd;
					int max_total_scale = (band_resolution)*gen;
					int convert_rand = Math.abs(rand.nextInt()%(max_total_scale));											    		

					int scale=0;
					for(int i=1;i<sampleSize;i++){
						int max_range = Math.max((band_resolution)*(sampleSize) - Math.abs((band_resolution)*(i+1+iFixedSalePoint) - (pos)), 0);

						if(convert_rand < max_range + scale){
							data[index_pos] = Color.argb((int)arrayGradation_forward_a_r_g_b[i][0], (int)arrayGradation_forward_a_r_g_b[i][1], (int)arrayGradation_forward_a_r_g_b[i][2], (int)arrayGradation_forward_a_r_g_b[i][3]);
							break;
						}
						scale += max_range;

						max_range = Math.max((band_resolution)*(sampleSize) - Math.abs((band_resolution)*(-(i+iFixedSalePoint)) - (pos)), 0);

						if(convert_rand < max_range + scale){
							data[index_pos] = Color.argb((int)arrayGradation_backward_a_r_g_b[i][0], (int)arrayGradation_backward_a_r_g_b[i][1], (int)arrayGradation_backward_a_r_g_b[i][2], (int)arrayGradation_backward_a_r_g_b[i][3]);
							break;
						}
						scale += max_range;											

						if(i == sample_size){
							if(Math.abs(max_total_scale - convert_rand) >convert_rand){
								data[index_pos] = Color.argb((int)arrayGradation_forward_a_r_g_b[0][0], (int)arrayGradation_forward_a_r_g_b[0][1], (int)arrayGradation_forward_a_r_g_b[0][2], (int)arrayGradation_forward_a_r_g_b[0][3]);							
								break;

							}else{
								data[index_pos] = Color.argb((int)arrayGradation_backward_a_r_g_b[0][0], (int)arrayGradation_backward_a_r_g_b[0][1], (int)arrayGradation_backward_a_r_g_b[0][2], (int)arrayGradation_backward_a_r_g_b[0][3]);
								break;
							}
						}
					}
				}
			}
		}

		Bitmap gradation_bitmap = null;

		gradation_bitmap = Bitmap.createBitmap(width*gradient_modifier, height*gradient_modifier, Bitmap.Config.ARGB_8888);

		gradation_bitmap.setPixels(data, 0, width*gradient_modifier, 0, 0, width*gradient_modifier, height*gradient_modifier);

		Bitmap bitmap_final =  Bitmap.createScaledBitmap(gradation_bitmap, size, height, true) ;
		gradation_bitmap.recycle();
		return bitmap_final;


	} 

	/**
	 * Draws colorA at the top to colorB at gradient_hegith, mirrored beyond, then rotated by angle
	 * degrees and scaled by scale about the bitmap center. Both transforms share that center, so
	 * their order does not change the result. resize ignores its own width and height and uses the
	 * captured sizes.
	 */
	public static Bitmap getGradient(final int colorA, final int colorB, final int gradient_width, final int gradient_hegith, final float angle, final float  scale){

		ShapeDrawable.ShaderFactory sf = new ShapeDrawable.ShaderFactory() {
			@Override
			public Shader resize(int width, int height) {
				LinearGradient lg = new LinearGradient(0, 0, 0, gradient_hegith,
						new int[] { colorA,colorB }, new float[] { 0, 1 }, 
						Shader.TileMode.MIRROR);

				Matrix rotateMatrix = new Matrix();
				rotateMatrix.setRotate(angle, gradient_width/2, gradient_hegith/2);
				Matrix scaleMatrix = new Matrix();
				Matrix totalMatrix = new Matrix();
				// scaleMatrix is still identity here, so this only copies the rotation.
				totalMatrix.setConcat(rotateMatrix, scaleMatrix);

				Matrix scaleXMatrix = new Matrix();	                    
				// A scale below 1 shrinks the gradient, so its mirrored repeats appear inside the
				// bitmap.
				scaleXMatrix.setScale(scale, scale, gradient_width/2, gradient_hegith/2);
				totalMatrix.setConcat(totalMatrix, scaleXMatrix);

				lg.setLocalMatrix(totalMatrix);
				return lg;
			}
		};

		PaintDrawable p = new PaintDrawable();
		p.setShape(new RectShape());
		p.setShaderFactory(sf);

		Bitmap bitmap = Bitmap.createBitmap(gradient_width, gradient_hegith, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		p.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
		p.draw(canvas);

		return bitmap;
	}

	/**
	 * Returns a square of side 2*size whose color is fixed while alpha falls from the color's
	 * alpha at the center to 0 at distance size and beyond, shaped by gradient_function. With
	 * Linear, a pixel size/2 from the center keeps half the alpha.
	 */
	public static Bitmap getMeshGradient(int color, int size, GradientFunction gradient_function){
		int gradient_modifier = 1;
		int[] data = new int[(size*2*gradient_modifier)*(size*2*gradient_modifier)];

		float radius = (float) Math.sqrt(size * size);

		int data_center_x = size;
		int data_center_y = size;

		int color_a = Color.alpha(color);
		int color_r = Color.red(color);
		int color_g = Color.green(color);
		int color_b = Color.blue(color);
		for(int y=0;y<size*2*gradient_modifier;y+= 1){
			for(int x=0;x<size*2*gradient_modifier;x++){
				float alpha=0.0f;

				int index_pos = x + y*(size*2*gradient_modifier);

				data[index_pos] = 0;

				float distance = (float) Math.sqrt((data_center_y-y)*(data_center_y-y)+(data_center_x-x)*(data_center_x-x));
				float alpha_rate = Math.min((float)distance/(float)radius, 1); 
				alpha = gradient_lerp( 1-alpha_rate, 0, 1, gradient_function );

				data[index_pos] = Color.argb((int)(color_a*alpha), color_r, color_g, color_b);
			}
		}

		Bitmap gradation_bitmap = Bitmap.createBitmap(size*2*gradient_modifier, size*2*gradient_modifier, Bitmap.Config.ARGB_8888);

		gradation_bitmap.setPixels(data, 0, size*2*gradient_modifier, 0, 0, size*2*gradient_modifier, size*2*gradient_modifier);
		Bitmap bitmap_final =  Bitmap.createScaledBitmap(gradation_bitmap, size*2, size*2, true) ;
		gradation_bitmap.recycle();
		return bitmap_final;
	}

	/**
	 * Maps t, expected in 0..1, from delta_0 to delta_1 by passing the change delta_1-delta_0 with
	 * duration 1. A null function throws at the switch, and default falls through to Linear.
	 */
	static float gradient_lerp(float t, float delta_0, float delta_1,  GradientFunction function)
	{
		switch(function){
		default:
		case Linear:
			return lerp_linear( t,  delta_0,  delta_1-delta_0, 1);
		case Sine:
			return lerp_sine_in_out( t,  delta_0,  delta_1-delta_0, 1);
		case Cubic:
			return lerp_cubic_in_out(t,  delta_0,  delta_1-delta_0, 1);
		case Bezier:
			return lerp_bezier(t,  delta_0,  delta_1-delta_0, 0.4f, 0.6f);
		case Quad:
			return lerp_quad_in_out(t,  delta_0,  delta_1-delta_0, 1);
		case Circ:
			return lerp_circ_in_out(t,  delta_0,  delta_1-delta_0, 1);
		case Expo:
			return lerp_expo_in_out(t,  delta_0,  delta_1-delta_0, 1);
		case Qunit:
			return lerp_quint_in_out(t,  delta_0,  delta_1-delta_0, 1);
		}		
	}

	/**
	 * Sums the integers iMin..iMax; for example, (1, 18) gives 19*18/2 = 171, and an empty range
	 * such as (1, 0) gives 0.
	 */
	static int getArithmeticSequence(int iMin, int iMax){		
		int range = Math.abs(iMax - (iMin-1));
		int total = (iMin + iMax) * range / 2;    	    			

		return total;
	}

	/**
	 * Half a cosine: b at t=0, b+c/2 at t=d/2 and b+c at t=d.
	 */
	static float lerp_sine_in_out( float t,  float b,  float c,  float d ) {
		return -c/2 * ((float)Math.cos(Math.PI*t/d) - 1) + b;
	}

	// Cubic bezier from 0 to 1 with control points P1 and P2, scaled by c and offset by b
	static float lerp_bezier(float t, float b, float c, float P1, float P2 ) {
		// With P1 0.4 and P2 0.6, t 0.5 gives 0.15+0.225+0.125 = 0.5, so the midpoint maps to the
		// midpoint.
		double result = Math.pow(1-t, 3)*0 + 3*t*Math.pow(1-t, 2)*P1 + 3*Math.pow(t, 2)*(1-t)*P2 +Math.pow(t, 3)*1;
		return (float)result * c +b;
	}

	static float lerp_circ_in_out( float t,  float b,  float c,  float d ) {
		// t/=d/2 rescales t to 0..2 in place, so the second return sees the rescaled value; both
		// halves meet at b+c/2.
		if ((t/=d/2) < 1) return -c/2 * ((float)Math.sqrt(1 - t*t) - 1) + b;
		return c/2 * ((float)Math.sqrt(1 - (t-2)*(t-2)) + 1) + b;
	}

	public static float lerp_expo_in_out( float t,  float b,  float c,  float d ) {
		// The ends are returned exactly because the formula alone gives b+c/2048 at t=0 instead of
		// b.
		if (t==0) return b;
		if (t==d) return b+c;
		if ((t/=d/2) < 1) return c/2 * ((float)Math.pow(2, 10 * (t - 1))) + b;
		return c/2 * (-(float)Math.pow(2, -10 * (t-1)) + 2) + b;
	}

	static float lerp_linear( float t,  float b,  float c,  float d) {
		return c*t/d + b;
	}

	static float lerp_cubic_in_out( float t,  float b,  float c,  float d ) {
		// Same in-place rescale as the circular form; the second half reaches b+c at rescaled t 2.
		if ((t/=d/2) < 1) return c/2*t*t*t + b;
		return c/2*((t-=2)*t*t + 2) + b;
	}

	static float lerp_quad_in_out( float t,  float b,  float c,  float d ) {
		if ((t/=d/2) < 1) return c/2*t*t + b;
		// --t shifts t to t-1 before the product, so this is -c/2*((t-1)(t-3)-1), which equals b+c
		// at rescaled t 2.
		return -c/2 * ((--t)*(t-2) - 1) + b;
	}

	static float lerp_quint_in_out( float t,  float b,  float c,  float d ) {
		// Fifth-power counterpart of the cubic form, with the same rescale and midpoint b+c/2.
		if ((t/=d/2) < 1) return c/2*t*t*t*t*t + b;
		return c/2*((t-=2)*t*t*t*t + 2) + b;
	}
}
