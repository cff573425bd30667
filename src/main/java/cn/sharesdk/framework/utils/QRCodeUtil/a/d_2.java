package cn.sharesdk.framework.utils.QRCodeUtil.a;

/**
 * Calculator of penalty points for a masked pattern
 * 
 */
public final class d_2 
{
	/**
	 * Get the penalty points for runs of the same color
	 * 
	 * @param matrix matrix for calculating penalty points
	 * @return total penalty points for runs of the same color in rows and columns
	 */
	public static int a(final b_2 matrix) 
	{
		return a(matrix, true) + a(matrix, false);
	}

	/**
	 * Get penalty points for runs of the same color in rows or columns
	 * 
	 * @param mat matrix for calculating penalty points
	 * @param horizontal if calculate by rows in each column,set <code>true</code>,otherwise <code>false</code>
	 * @return penalty points for all runs of five or more cells of the same color
	 */
	private static int a(final b_2 mat, final boolean horizontal) 
	{		
		// Outer index walks rows (a()) when horizontal and columns (b()) otherwise, so array[i][j]
		// and array[j][i] stay in bounds.
		int n = horizontal ? mat.a() : mat.b();
		int m = horizontal ? mat.b() : mat.a();
		byte[][] array = mat.c();
		int sum = 0;
		for (int i = 0; i < n; i++) {
			// -1 differs from the 0 and 1 cell values tested elsewhere, so the first cell of each
			// line always starts a new run.
			byte lastColor = (byte) 0xFF; // Dummy value
			int run = 0;
			for (int j = 0; j < m; j++) {
				byte val = horizontal ? array[i][j] : array[j][i];
				if (val == lastColor)
					run++;
				else {
					// A run of 5 scores 3 and each further cell adds 1; a run of 7 scores 5.
					if (run >= 5)
						sum += run - 5 + 3;
					lastColor = val;
					run = 1;
				}
			}
			// A run that reaches the end of the line is scored here, since no color change follows
			// it.
			if (run >= 5)
				sum += run - 5 + 3;
		}
		return sum;
	}
	
	
	/**
	 * Returns whether the cell at the given position is masked by the given mask pattern.
	 * @param patternIndex mask pattern, from 0 to 7
	 * @param x column of the cell
	 * @param y row of the cell
	 * @return <code>true</code> if the cell is masked
	 */
	public static boolean a(final int patternIndex, final int x, final int y) 
	{
		// x is the column and y the row; an index outside 0 to 7 throws.
		int temp;
		switch (patternIndex) {
			case 0:  temp = (x + y) & 1;
			          return temp == 0;
			case 1:  temp = y & 1;
			          return temp == 0;
			case 2:  temp = x % 3;
			          return temp == 0;
			case 3:  temp = (x + y) % 3;
			          return temp == 0;
			case 4:  temp = (y / 2 + x / 3) & 1;
			          return temp == 0;
			case 5:  temp = x * y;
			          return (temp & 1) + temp % 3 == 0;
			case 6:  temp = x * y;
			          temp = ((temp & 1) + temp % 3) & 1;
			          return temp == 0;
			case 7:  temp = (x * y % 3 + (x + y & 1)) & 1;
			          return temp == 0;
			default: throw new IllegalArgumentException("Invalid mask pattern: " + patternIndex);
		}
	}
	
	
	// Returns true if the given range contains all light colors.
	// The range refers to a continuous segment of cells within a row,
	// and it is clamped to the bounds of the row.
	private static boolean a(byte[] array, final int start, final int end) 
	{
		// Cells outside the row are skipped, so a segment wholly off the edge counts as light.
		for (int j = Math.max(start, 0), end2 = Math.min(end, array.length); j < end2; j++) 
		{
			if (array[j] == 1) 
			{
				return false;
			}
		}
		return true;
	}
	
	// Same as above for a segment of the column x, clamped to the bounds of the column.
	private static boolean a(byte[][] array, final int x, final int start, final int end) 
	{
		for (int j2 = Math.max(start, 0), end2 = Math.min(end, array.length); j2 < end2; j2++) {
			if (array[j2][x] == 1) {
				return false;
			}
		}
		return true;
	}
	
	// Calculates and returns the total penalty points incurred by 2*2 blocks of single color in the matrix.
	public static int b(final b_2 mat) 
	{
		
		byte[][] array = mat.c();
		int width = mat.b();
		int height = mat.a();
		int score = 0;
		//Penalty points of the same color in 2*2 rectangle
		for (int y = 0, height2 = height - 1; y < height2; y++) {
			byte[] mapRow = array[y];
			byte[] mapRow2 = array[y + 1];
			for (int x = 0, width2 = width - 1; x < width2; x++) {
				byte val = mapRow[x];
				// Overlapping blocks each count, so a 3*3 single-color area scores 4 blocks, or 12
				// points.
				if (val == mapRow[x + 1] && val == mapRow2[x] && val == mapRow2[x + 1]) 
				{
					score++;
				}
			}
		}
		return score * 3;
	}
	
	// Penalty points for 1:1:3:1:1 finder-like patterns with a light area on either side, in rows and columns.
	public static int c(b_2 mat) 
	{
		
		byte[][] array = mat.c();
		int width = mat.b();
		int height = mat.a();
		int score = 0;
		
		for (int y = 0; y < height; y++) 
		{
			for (int x = 0; x < width; x++) 
			{
				byte[] mapRow = array[y];
				// x + 6 < width keeps all seven cells in the row; at x = 0 the left segment is
				// empty and counts as light.
				if (x + 6 < width && mapRow[x] == 1 && mapRow[x + 1] == 0 && mapRow[x + 2] == 1 && mapRow[x + 3] == 1 && mapRow[x + 4] == 1 && mapRow[x + 5] == 0 && mapRow[x + 6] == 1 && (a(mapRow, x - 4, x) || a(mapRow, x + 7, x + 11)))
				{
					score++;
				}
				if (y + 6 < height && array[y][x] == 1 && array[y + 1][x] == 0 && array[y + 2][x] == 1 && array[y + 3][x] == 1 && array[y + 4][x] == 1 && array[y + 5][x] == 0 && array[y + 6][x] == 1 && (a(array, x, y - 4, y) || a(array, x, y + 7, y + 11)))
				{
					score++;
				}
			}
		}
		// Each match in a row or column adds 40.
		return score * 40;
	}
	
	// Penalty points for the imbalance between dark and light cells.
	public static int d(b_2 mat) 
	{

		byte[][] array = mat.c();
		int width = mat.b();
		int height = mat.a();
		int written = 0;
		// Counts the total number of dark cells.
		for (int y = 0; y < height; y++) 
		{
			byte[] mapRow = array[y];
			for (int x = 0; x < width; x++) 
			{
				if (mapRow[x] == 1) 
				{
					written++;
				}
			}
		}
		int total = mat.a() * mat.b();
		// Integer division truncates to steps of 10: 21*21 = 441 cells with 270 dark gives 99 * 10
		// / 441 = 2, so 20. An empty matrix divides by zero and throws.
		return Math.abs(written * 2 - total) * 10 / total * 10;
	}
}
