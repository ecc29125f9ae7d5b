package wksc.com.train.teachers.modul;

import wksc.com.train.teachers.modul.myGroup.MyGroupMember;

/**
 * 通讯录群组里的成员，与我的分组成员同一结构
 */
public class GroupMemberInfo extends MyGroupMember {
}
