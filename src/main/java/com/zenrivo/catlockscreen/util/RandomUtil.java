package com.zenrivo.catlockscreen.util;

import java.util.Random;

public class RandomUtil {
	/**
	 * 随机一个整数；结果在[start，end)之间
	 * @param start 范围起始值
	 * @param end 范围结束值
	 * @return 随机整数，end <= start 时返回 -1
	 */
	public static int randomInt(int start,int end){
		int result;
		if (end <= start) {
			result = -1;
		}else{		
			Random random = new Random();
			// With start 0 and end 4, nextInt(4) gives 0..3.
			result = random.nextInt(end - start) + start;
		}		
		return result;
	}
	
}
