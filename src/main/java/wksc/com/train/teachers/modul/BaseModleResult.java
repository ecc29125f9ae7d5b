package wksc.com.train.teachers.modul;

public class BaseModleResult extends BaseModel<String> {

}
