/*
 * Records a morning check for one student. onCreate shows the Student passed in by start, then
 * posts /teacher/McSchoolSymptomQry to load the symptom list along with any record already made
 * today. Tapping a symptom toggles it in selectedSymptoms. A temperature symptom also shows or
 * hides the temperature input, and any selection shows the direction panel. The +/- buttons step
 * the temperature by 0.1, selectDirection makes the three direction buttons a single choice, and
 * btnTreatment toggles the treatment note. submit posts /teacher/McRecordIn, and its success
 * branch closes the screen.
 */
package com.syraren.mcy.teacher.module.check.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.syraren.common.network.HttpRequest;
import com.syraren.common.network.Model.SWTResponse;
import com.syraren.common.util.ToastUtils;
import com.syraren.common.view.SWTImageView;
import com.syraren.mcy.teacher.R;
import com.syraren.mcy.teacher.business.model.Student;
import com.syraren.mcy.teacher.business.model.check.StuRecordToday;
import com.syraren.mcy.teacher.business.model.check.Symptom;
import com.syraren.mcy.teacher.business.model.rsp.SymptomListRsp;
import com.syraren.mcy.teacher.module.address.activity.StudentDetailInfoActivity;
import com.syraren.mcy.teacher.module.check.adapter.SymptomAdapter;
import com.syraren.mcy.teacher.module.common.base.BaseTitleActivity;
import com.syraren.mcy.teacher.module.common.util.TimeTextUtils;
import com.syraren.mcy.teacher.module.common.widget.SpaceItemDecoration;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class MorningCheckEnterActivity extends BaseTitleActivity {
    /**
     * Read from the intent in onCreate; its studentId is sent by both the symptom query and
     * submit.
     */
    private Student         student;
    @BindView(R.id.ivAvatar)
    SWTImageView            ivAvatar;
    @BindView(R.id.txtName)
    TextView                txtName;
    @BindView(R.id.txtAge)
    TextView                txtAge;
    @BindView(R.id.txtClazz)
    TextView                txtClazz;
    @BindView(R.id.txtDate)
    TextView                txtDate;
    @BindView(R.id.recyclerView)
    RecyclerView            recyclerView;
    /**
     * Its items carry a flag that marks them as selected; the tap handler flips that flag.
     */
    SymptomAdapter          symptomAdapter;
    /**
     * The symptoms that submit sends, in the order their ids are joined. It is filled from the
     * flags in the query reply and by taps.
     */
    List<Symptom>           selectedSymptoms = new ArrayList<>();
    @BindView(R.id.btnSave)
    Button                  btnSave;
    @BindView(R.id.ivAdd)
    ImageView               ivAdd;
    @BindView(R.id.ivSub)
    ImageView               ivSub;
    @BindView(R.id.llInput)
    LinearLayout            llInput;
    @BindView(R.id.edtTemperature)
    EditText                edtTemperature;
    /**
     * Starting value for the +/- buttons. It is shown as "36.5" in onCreate; a step starts from the
     * number in the field when it holds one.
     */
    private float           temperature  = 36.5f;
    /**
     * Stays empty when no student came with the intent; used only to open the student detail
     * screen from the title.
     */
    private String          studentId    = "";
    @BindView(R.id.btnSchool)
    TextView                btnSchool;
    @BindView(R.id.btnHome)
    TextView                btnHome;
    @BindView(R.id.btnHospital)
    TextView                btnHospital;
    @BindView(R.id.llDirection)
    LinearLayout            llDirection;
    @BindView(R.id.ivGender)
    ImageView               ivGender;
    @BindView(R.id.btnTreatment)
    ImageView               btnTreatment;
    @BindView(R.id.edtTreatment)
    EditText                edtTreatment;
    @BindView(R.id.llAction)
    LinearLayout            llAction;

    public static void start(Activity activity, Student student) {
        Intent starter = new Intent(activity, MorningCheckEnterActivity.class);
        starter.putExtra("student", student);
        activity.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.check_activity_morning_check_enter);
        ButterKnife.bind(this);
        setTitleText("晨检登记");

        student = (Student) getIntent().getSerializableExtra("student");
        if (student != null) {
            studentId = student.getStudentId();
            txtAge.setText(student.getAge());
            txtName.setText(student.getName());
            txtClazz.setText(student.getClassName());
            txtDate.setText(student.getMcCurDate());
            ivAvatar.load(student.getPic());

            // Any value other than the two matched ones hides the gender icon; INVISIBLE keeps the
            // icon's space in the layout.
            if (student.getSex().equalsIgnoreCase("男")) {
                ivGender.setImageResource(R.drawable.message_gend_male_icon);
            }
            else if (student.getSex().equalsIgnoreCase("女")) {
                ivGender.setImageResource(R.drawable.message_gender_female_icon);
            }
            else {
                ivGender.setVisibility(View.INVISIBLE);
            }
        }

        // Concatenating the float with "" shows "36.5".
        edtTemperature.setText(temperature + "");

        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(layoutManager);
        // Two-column grid of symptoms; SpaceItemDecoration(2) spaces the cells.
        recyclerView.addItemDecoration(new SpaceItemDecoration(2));
        symptomAdapter = new SymptomAdapter();
        recyclerView.setAdapter(symptomAdapter);
        symptomAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                LinearLayout llBackground = (LinearLayout) view.findViewById(R.id.llBackground);
                TextView txtSymptom = (TextView) view.findViewById(R.id.txtSymptom);
                Symptom symptom = (Symptom) adapter.getItem(position);
                // A temperature symptom also toggles llInput; other symptoms leave the input as it
                // is.
                if (symptom.getIsTemperature() == 1) {
                    if (symptom.isFlag()) {
                        // On deselect, each entry whose syId equals the tapped one, ignoring case,
                        // is removed and the row is unmarked.
                        for (int i = 0; i < selectedSymptoms.size(); i++) {
                            if (selectedSymptoms.get(i).getSyId().equalsIgnoreCase(symptom.getSyId())) {
                                llBackground.setSelected(false);
                                txtSymptom.setSelected(false);
                                symptom.setFlag(false);
                                llInput.setVisibility(View.GONE);
                                selectedSymptoms.remove(i);
                            }
                        }
                    }
                    else {
                        llBackground.setSelected(true);
                        txtSymptom.setSelected(true);
                        symptom.setFlag(true);
                        llInput.setVisibility(View.VISIBLE);
                        selectedSymptoms.add(symptom);
                    }
                }
                else {
                    if (symptom.isFlag()) {
                        for (int i = 0; i < selectedSymptoms.size(); i++) {
                            if (selectedSymptoms.get(i).getSyId().equalsIgnoreCase(symptom.getSyId())) {
                                llBackground.setSelected(false);
                                txtSymptom.setSelected(false);
                                symptom.setFlag(false);
                                selectedSymptoms.remove(i);
                            }
                        }
                    }
                    else {
                        llBackground.setSelected(true);
                        txtSymptom.setSelected(true);
                        symptom.setFlag(true);
                        selectedSymptoms.add(symptom);
                    }
                }

                // The direction panel is shown whenever at least one symptom is selected, and
                // hidden once the last one is removed.
                if (selectedSymptoms.size() > 0) {
                    llDirection.setVisibility(View.VISIBLE);
                }
                else {
                    llDirection.setVisibility(View.GONE);
                }

                // Rebinds every row from the adapter's data after the tapped row's views were
                // changed directly above.
                symptomAdapter.notifyDataSetChanged();
            }
        });

        HttpRequest request = createRequest("/teacher/McSchoolSymptomQry");
        // Sent as POST, which is the verb onRequestSucceeded matches for this path.
        request.addParam("studentId", student.getStudentId());
        request.post();
    }

    @Override
    protected final void onRequestSucceeded(HttpRequest request, SWTResponse response) {
        super.onRequestSucceeded(request, response);

        if (response.matchAPI("/teacher/McSchoolSymptomQry", "post")) {
            SymptomListRsp rsp = response.parseObject(SymptomListRsp.class);
            List<Symptom> symptomList = rsp.getSymptomList();
            // Symptoms already flagged in the reply are added to selectedSymptoms, so submit
            // includes them without a tap.
            for (int i = 0; i < symptomList.size(); i++) {
                if (symptomList.get(i).isFlag()) {
                    selectedSymptoms.add(symptomList.get(i));
                }
            }
            StuRecordToday stuRecordToday = rsp.getStuRecordToday();
            // Today's record exists only when its mcId is non-empty; otherwise both the input and
            // the direction panels start hidden.
            if (TimeTextUtils.emptyIfNull(stuRecordToday.getMcId()).length() == 0) { // 无记录
                llInput.setVisibility(View.GONE);
                llDirection.setVisibility(View.GONE);
            }
            else { // 已有记录
                // A stored temperature is put in the field, so the +/- buttons then step from that
                // value.
                if (TimeTextUtils.emptyIfNull(stuRecordToday.getMcTemperature()).length() != 0) {
                    llInput.setVisibility(View.VISIBLE);
                    edtTemperature.setText(stuRecordToday.getMcTemperature());
                }
                else {
                    llInput.setVisibility(View.GONE);
                }
                llDirection.setVisibility(View.VISIBLE);
                String mcDirection = stuRecordToday.getMcDirection();
                String mcVisitFlag = stuRecordToday.getMcVisitFlag();
                String mcVisitDesc = stuRecordToday.getMcVisitDesc();

                // Code "1" selects school and "2" selects home. Any other value, including null,
                // selects hospital, since "1".equalsIgnoreCase(null) is false.
                if ("1".equalsIgnoreCase(mcDirection)) {
                    selectDirection(btnSchool);
                }
                else if ("2".equalsIgnoreCase(mcDirection)) {
                    selectDirection(btnHome);
                }
                else {
                    selectDirection(btnHospital);
                }

                // Only "0" leaves treatment unselected. Any other value, null included, selects it
                // and shows the note, which is filled only with a non-empty description.
                if ("0".equalsIgnoreCase(mcVisitFlag)) {
                    btnTreatment.setSelected(false);
                }
                else {
                    btnTreatment.setSelected(true);
                    updateTreatmentVisibility();
                    if (mcVisitDesc != null && !mcVisitDesc.isEmpty()) {
                        edtTreatment.setText(mcVisitDesc);
                    }
                }
            }
            // The list is set after the flags have been read, so the grid opens showing the loaded
            // selection.
            symptomAdapter.setNewData(rsp.getSymptomList());
        }
        else if (response.matchAPI("/teacher/McRecordIn", "post")) {
            // A successful save shows a toast and closes this screen.
            ToastUtils.showShortToast(this, "成功提交晨检记录");
            finish();
        }
    }

    @OnClick({ R.id.llTitle, R.id.btnSave, R.id.ivAdd, R.id.ivSub, R.id.btnSchool, R.id.btnHome, R.id.btnHospital, R.id.btnTreatment })
    public void onClick(View view) {
        // Rounds to one decimal, hiding float error: 36.5f + 0.1f is about 36.6000023, which
        // formats as "36.6".
        DecimalFormat df = new DecimalFormat("0.0"); //保留1位小数
        switch (view.getId()) {
            case R.id.llTitle:
                StudentDetailInfoActivity.start(MorningCheckEnterActivity.this, studentId);
                break;
            case R.id.btnSave:
                submit();
                break;
            case R.id.ivAdd:
                // The step starts from the text, so a value typed in or loaded from today's record
                // is its starting point.
                temperature = shownTemperature() + 0.1f;
                edtTemperature.setText(df.format(temperature));
                break;
            case R.id.ivSub:
                // For example, "37.0" in the field gives 36.9 and shows "36.9".
                temperature = shownTemperature() - 0.1F;
                edtTemperature.setText(df.format(temperature));
                break;
            case R.id.btnSchool:
                selectDirection(btnSchool);
                break;
            case R.id.btnHome:
                selectDirection(btnHome);
                break;
            case R.id.btnHospital:
                selectDirection(btnHospital);
                break;
            case R.id.btnTreatment:
                // Flips the selection, then shows or hides the note to match the new state.
                btnTreatment.setSelected(!btnTreatment.isSelected());
                updateTreatmentVisibility();
                break;
        }
    }

    /** The temperature in the field, or the last stepped one when the field holds no number. */
    private float shownTemperature() {
        try {
            return Float.parseFloat(edtTemperature.getText().toString());
        } catch (NumberFormatException e) {
            return temperature;
        }
    }

    /**
     * Shows the treatment note only while btnTreatment is selected.
     */
    private void updateTreatmentVisibility() {
        if (btnTreatment.isSelected()) {
            edtTreatment.setVisibility(View.VISIBLE);
        }
        else {
            edtTreatment.setVisibility(View.GONE);
        }
    }

    private void submit() {
        // With no symptom selected nothing is sent, and only a toast is shown.
        if (selectedSymptoms.size() > 0) {
            HttpRequest request = createRequest("/teacher/McRecordIn");
            request.addParam("studentId", student.getStudentId());

            StringBuffer sb = new StringBuffer();

            boolean isTemperature = false;
            // The ids are joined with commas and no trailing comma; ids 3 and 7 give "3,7".
            for (int i = 0; i < selectedSymptoms.size(); i++) {
                Symptom symptom = selectedSymptoms.get(i);
                sb.append(symptom.getSyId());
                if (i < selectedSymptoms.size() - 1) {
                    sb.append(",");
                }
                if (symptom.getIsTemperature() == 1) {
                    isTemperature = true;
                }
            }
            request.addParam("syId", sb.toString());
            // The temperature is sent, as the field's raw text, only when a temperature symptom is
            // among the selected ones.
            if (isTemperature) {
                request.addParam("mcTemperature", edtTemperature.getText());
            }

            // "0" is added first; with treatment selected, the key is added again as "1".
            request.addParam("mcVisitFlag", "0");

            if (btnTreatment.isSelected()) {
                request.addParam("mcVisitFlag", "1");
                // The description is sent only when it is non-blank after trimming.
                if (edtTreatment.getText().toString().trim().length() > 0) {
                    request.addParam("mcVisitDesc", edtTreatment.getText());
                }
            }

            // Only selectDirection sets these buttons, so at most one is selected and at most one
            // mcDirection is added. The codes match those read back in onRequestSucceeded.
            if (btnSchool.isSelected()) {
                request.addParam("mcDirection", "1");
            }

            if (btnHome.isSelected()) {
                request.addParam("mcDirection", "2");
            }

            if (btnHospital.isSelected()) {
                request.addParam("mcDirection", "3");
            }

            request.post();
        }
        else {
            ToastUtils.showShortToast(this, "请至少选择一项异常症状");
        }
    }

    /**
     * Clears all three direction buttons before selecting the given one, which keeps them a single
     * choice.
     */
    private void selectDirection(TextView textView) {
        btnSchool.setSelected(false);
        btnHome.setSelected(false);
        btnHospital.setSelected(false);
        textView.setSelected(true);
    }

}
