/*
 * Binds BaseModel's type parameter to a list of CulturalCorridorInfo and adds nothing else.
 */
package wksc.com.train.teachers.modul;

import java.util.ArrayList;

public class CulturalCorridorResult extends BaseModel<ArrayList<CulturalCorridorInfo>> {


}
