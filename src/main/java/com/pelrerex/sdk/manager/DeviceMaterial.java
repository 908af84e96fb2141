/*
 * Checks whether a material code is valid for a device type. Pillows accept a continuous range of
 * codes, the Z4 type accepts two listed codes, and any other device type accepts every code.
 */
package com.pelrerex.sdk.manager;

public class DeviceMaterial {
	
	public static boolean checkDeviceMaterial(short deviceType, int material){
		boolean result = true;
		if(deviceType == DeviceType.DEVICE_TYPE_PILLOW.getType()){
			// Both bounds are inclusive, so codes 0 through 6 pass while 7 or -1 return false.
			if(material < Pillow.MATERIAL_DEFAULT || material > Pillow.MATERIAL_REMOVABLE_MEMORY_SLIVER){
				result = false;
			}
		}else if(deviceType ==  DeviceType.DEVICE_TYPE_Z4.getType()){
			// Only codes 3 and 4 pass; for example, code 2 returns false.
			switch (material) {
			case Z4.MATERIAL_WITH_TEMPERATURE_HUMIDITY:
			case Z4.MATERIAL_NO_TEMPERATURE_HUMIDITY:
				
				break;

			default:
				result = false;
				break;
			}
		}
		
		// Device types other than the two checked keep the initial value true.
		return result;
	}
	
	public static class Pillow {
		public static final int MATERIAL_DEFAULT = 0;
		public static final int MATERIAL_CHEMICAL_FIBER_PIEZOELECTRIC_SOLID = 1;
		public static final int MATERIAL_MEMORY_COTTON_CABLE = 2;
		public static final int MATERIAL_CHEMICAL_FIBER_PIEZOELECTRIC_PIECE = 3;
		public static final int MATERIAL_CHEMICAL_FIBER_PIEZOELECTRIC_PERFUME = 4;
		public static final int MATERIAL_REMOVABLE_POLYESTER =5;
		public static final int MATERIAL_REMOVABLE_MEMORY_SLIVER = 6;

	}
	
	public static class Z4 {
		public static final int MATERIAL_WITH_TEMPERATURE_HUMIDITY = 3;
		public static final int MATERIAL_NO_TEMPERATURE_HUMIDITY = 4;

	}
	
	
}
