/*
 * Extends raw BaseModel and adds its own data field holding a ResearchAgencyListData page.
 */
package wksc.com.train.teachers.modul;

public class ResearchAgencyListResult extends BaseModel{
    public ResearchAgencyListData data;
}
