package com.selsavio.u_attendance.Respository.DataProviders.DashBoard;

import com.selsavio.u_attendance.Respository.DataProviders.Base.BaseDataProvider;
import com.selsavio.u_attendance.Respository.LocalDatabase.Models.BaseDao.BaseDao;

public class DashBoardProvider extends BaseDataProvider<BaseDao> {

    /**
     * Created eagerly when the class loads, so App.applicationContext must already be set.
     */
    public static DashBoardProvider instance = new DashBoardProvider();
}
