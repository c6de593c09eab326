/*
 * Keeps screen positions and fall speeds for a set of flakes. initFlakes creates the arrays and
 * scatters the flakes with speeds 1 to 5, so it has to run before move. move drops each flake by
 * twice its speed.
 */
package dormerix.kartmania;

import java.util.Random;

public final class Snowfall {
	
	private int n_stars;
	private int[] stars_x;
	private int[] stars_y;
	private int[] stars_speed;
	
	
	public Snowfall() {
		n_stars = 10;
		int[] stars_colors = {
			0xffd0d0ff, 0xffd8d8ff, 0xfff0f0ff, 0xfff8f8ff,
			0xffffffff
		};
	}
	
	
	public final boolean initFlakes(int nStars, int type) {
		Random rand = new Random();
		
		n_stars = nStars;
		stars_x = new int[n_stars];
		stars_y = new int[n_stars];
		stars_speed = new int[n_stars];
		
		for (int i = 0; i < n_stars; i++) {
			stars_x[i] = rand.nextInt(Application.screenWidth);
			stars_y[i] = rand.nextInt(Application.screenHeight);
			stars_speed[i] = 1 + rand.nextInt(5);
		}
		
		return true;
	}
	
	public final void move() {
		
		int sh = Application.screenHeight;
		
		for (int i = 0; i < n_stars; i++) {
			stars_y[i] += stars_speed[i]<<1;
			
			if ( stars_y[i] > sh ) {
				// Wrapping keeps the overshoot: on a 320-high screen, a flake at 326 wraps to 6.
				stars_y[i] %= sh;
			}
		}
	}
	
	
	
}
