/*
 * Structure material built from aav.h that calls e() on construction.
 */
package railcraft.common.structures;

import unnamed.aav;
import unnamed.p;

public class MaterialStructure extends p {

	public MaterialStructure() {
		super(aav.h);
		e();
	}

}
