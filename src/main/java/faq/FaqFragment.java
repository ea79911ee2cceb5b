/*
 * Builds the rows from two parallel string-array resources, pairing entry i of each into one
 * ErrorResult, and gives them to FaqAdapter with this fragment as the click listener. A question
 * click swaps FaqGuideFragment into faq_container and sets the host FaqActivity's showFaqOnBack
 * flag. When getActivity() is null the click does nothing.
 */
package faq;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.faq.FaqAdapter;
import app.listeners.ActionClickListener;
import app.result.ErrorResult;

import com.obrinex.videorecorder.screenrecorder.lite.R;
import com.obrinex.videorecorder.screenrecorder.lite.databinding.FragmentFaqBinding;
import com.obrinex.videorecorder.screenrecorder.lite.screen.faq.FaqActivity;

import common.Result;

import java.util.ArrayList;

/**
 * FaqActivity's question list. Back closes the FAQ; tapping a question opens FaqGuideFragment with
 * its answer.
 */
public final class FaqFragment extends Fragment implements FaqAdapter.OnQuestionClickListener {
    public static final int DEFAULT_FLAG = 0;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentFaqBinding binding = FragmentFaqBinding.inflate(inflater, container, false);
        binding.imgBack.setOnClickListener(new ActionClickListener(this, 2));
        // Question i is answered by answer i.
        String[] questions = getResources().getStringArray(R.array.faq_questions);
        String[] answers = getResources().getStringArray(R.array.faq_answers);
        ArrayList<Result> faqList = new ArrayList<>();
        // The loop counts questions, so the answers array must be at least as long: with 5
        // questions and 4 answers, i = 4 throws ArrayIndexOutOfBoundsException, while extra
        // answers are ignored.
        for (int i = 0; i < questions.length; i++) {
            faqList.add(new ErrorResult(questions[i], answers[i]));
        }
        binding.rvFaq.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.rvFaq.setAdapter(new FaqAdapter(faqList, this));
        return binding.getRoot();
    }

    @Override
    public final void onQuestionClick(String question, String answer) {
        FaqActivity faqActivity = (FaqActivity) getActivity();
        if (faqActivity == null) {
            return;
        }
        // The transaction is not added to the back stack, so the fragment manager never pops back
        // to this list on its own; the return to the list rests on the flag set below.
        getParentFragmentManager().beginTransaction()
                .replace(R.id.faq_container, FaqGuideFragment.newInstance(question, answer))
                .commit();
        // Back on the answer page returns to this list.
        faqActivity.showFaqOnBack = true;
    }
}
